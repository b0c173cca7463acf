package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D2: bind and activate a recorder through the app's device server (A1RpcServer), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class A1RpcServerTest {
    private String accountId;

    @Before
    public void signIn() {
        accountId = BackendTestSession.signIn().accountId;
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    private static <T> Callback5<T> into(AtomicReference<Object> out) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T value) {
                out.set(value);
            }

            @Override
            public void onException(String code, String msg) {
                out.set(code + ": " + msg);
            }
        };
    }

    @Test
    public void bindAndActivateListsTheRecorderAsBound() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> outcome = new AtomicReference<>();
        server.createUploadTicket("corp-1", "SN-TEST-1", "a1b2c3", "02:00:00:00:00:01", into(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof BindAndActiveResult);
        BindAndActiveResult result = (BindAndActiveResult) outcome.get();
        assertFalse(result.activeCode.isEmpty());
        assertEquals(accountId, result.bindTargetId);
        assertEquals("a1b2c3", result.secret);

        AtomicReference<Object> bound = new AtomicReference<>();
        server.getBoundDevices(into(bound));
        BackendTestSession.waitFor(() -> bound.get() != null);
        assertTrue(String.valueOf(bound.get()), bound.get() instanceof List);
        @SuppressWarnings("unchecked")
        List<DeviceRecord2> devices = (List<DeviceRecord2>) bound.get();
        assertEquals(1, devices.size());
        assertEquals("SN-TEST-1", devices.get(0).sn);
        assertEquals(result.devId, devices.get(0).devId);
    }
}
