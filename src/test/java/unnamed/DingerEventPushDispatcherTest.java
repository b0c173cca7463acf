/*
 * Checks that a recorder setting saved through A1RpcServer returns from the backend as a push and
 * reaches DingerEventPushDispatcher's setting listeners. Signing in and registering the listener
 * happen before each test, and removal and reset after it, so no listener outlives its test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A recorder setting saved to the backend comes back to the app as the backend's recorder
 * event ("dtiot.dinger" 770000) from the app's start, and reaches the setting listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerEventPushDispatcherTest {
    /**
     * A thread-safe list, because pushes may arrive off the test thread.
     */
    private final List<SettingDTO> settings = new CopyOnWriteArrayList<>();
    /**
     * The listener records each pushed setting and returns Unit, as a Kotlin Function1 must.
     */
    private final Function1<SettingDTO, Unit> listener = setting -> {
        settings.add(setting);
        return Unit.INSTANCE;
    };

    @Before
    public void signIn() {
        BackendTestSession.signIn();
        DingerEventPushDispatcher.INSTANCE.addSettingListener(listener);
    }

    @After
    public void release() {
        DingerEventPushDispatcher.INSTANCE.removeSettingListener(listener);
        BackendTestSession.reset();
    }

    @Test
    public void aSavedSettingIsPushedToTheSettingListeners() {
        AtomicReference<Object> saved = new AtomicReference<>();
        new A1RpcServer().saveDeviceSetting("5002", "auto_generate_minutes", "0", new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                saved.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                saved.set(code + ": " + msg);
            }
        });
        // Waits for both the save's reply and the push; either may come first.
        BackendTestSession.waitFor(() -> saved.get() != null && !settings.isEmpty());

        assertEquals(Unit.INSTANCE, saved.get());
        // The first pushed setting must carry the saved owner id, key and value.
        SettingDTO setting = settings.get(0);
        assertEquals("5002", setting.belongingId);
        assertEquals("auto_generate_minutes", setting.settingKey);
        assertEquals("0", setting.settingValue);
    }
}
