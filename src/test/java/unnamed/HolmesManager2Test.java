package unnamed;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.dingtalk.holmes.HolmesImpl;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start registers Holmes and enables it through its implementation, which gives each call
 * its own trace id (the log file and its upload: LogUploaderTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HolmesManager2Test {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void theStartEnablesHolmesThroughItsImplementation() {
        Application context = BackendTestSession.configure();
        AppState.INSTANCE.start(context, null, null);

        HolmesInterface holmes = HolmesInterface.getInterfaceImpl();
        assertTrue(holmes instanceof HolmesImpl);
        assertSame(context, HolmesManager2.INSTANCE.getApplication());
        String first = holmes.generateTraceId("upload");
        String second = holmes.generateTraceId("upload");
        assertTrue(first, first.matches("upload-[0-9a-zA-Z]+"));
        assertNotEquals(first, second);
    }
}
