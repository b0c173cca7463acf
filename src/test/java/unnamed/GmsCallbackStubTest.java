package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.internal.zzk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GmsCallbackStubTest {

    static final class Recorder extends GmsCallbackStub {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void onPostInitComplete(int statusCode, IBinder binder, Bundle bundle) {
            calls.add(new Object[] {1, statusCode, binder, bundle});
        }

        @Override
        public void onAccountValidationComplete(int statusCode, Bundle bundle) {
            calls.add(new Object[] {2, statusCode, bundle});
        }

        @Override
        public void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder binder, zzk connectionInfo) {
            calls.add(new Object[] {3, statusCode, binder, connectionInfo});
        }
    }

    /** Each call the proxy writes reaches the stub's matching callback with its arguments. */
    @Test
    public void proxyCallsArriveAtStubInWireOrder() throws Exception {
        Recorder stub = new Recorder();
        ServiceCallbacksProxy proxy = new ServiceCallbacksProxy(stub);
        Binder service = new Binder();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");

        proxy.onPostInitComplete(7, service, bundle);
        proxy.onAccountValidationComplete(8, null);
        proxy.onPostInitCompleteWithConnectionInfo(9, service, null);

        assertEquals(3, stub.calls.size());
        Object[] first = stub.calls.get(0);
        assertEquals(1, first[0]);
        assertEquals(7, first[1]);
        assertSame(service, first[2]);
        assertEquals("v", ((Bundle) first[3]).getString("k"));
        assertEquals(2, stub.calls.get(1)[0]);
        assertEquals(8, stub.calls.get(1)[1]);
        assertNull(stub.calls.get(1)[2]);
        assertEquals(3, stub.calls.get(2)[0]);
        assertEquals(9, stub.calls.get(2)[1]);
        assertSame(service, stub.calls.get(2)[2]);
    }

    /** The served interface's obfuscated entry points forward to the readable callbacks. */
    @Test
    public void servedEntryPointsForward() throws Exception {
        Recorder stub = new Recorder();
        stub.zzb(4, null);
        assertEquals(2, stub.calls.get(0)[0]);
        assertEquals(4, stub.calls.get(0)[1]);
    }
}
