package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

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
 * A recorder unbound on the backend reaches the app as the backend's push ("lippi.device",
 * deviceUnbound) from the app's start: the selected recorder is forgotten and the module hears
 * the device id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoChangeSyncTest {
    private String accountId;
    /**
     * Polled by waitFor while the listener adds to it, hence a concurrent list.
     */
    private final List<String> unbound = new CopyOnWriteArrayList<>();
    private final Function1<String, Unit> listener = deviceId -> {
        unbound.add(deviceId);
        return Unit.INSTANCE;
    };

    @Before
    public void signIn() {
        accountId = BackendTestSession.signIn().accountId;
        // Registered per test and removed in release, so a later test's pushes don't land in this
        // instance's list.
        DeviceStateRegistry.INSTANCE.addUnboundListener(listener);
    }

    @After
    public void release() {
        DeviceStateRegistry.INSTANCE.removeUnboundListener(listener);
        // The test puts its selection store in this static field; clearing it keeps it out of
        // later tests.
        DeviceStateRegistry.bluetoothAdapter = null;
        BackendTestSession.reset();
    }

    /**
     * A failure becomes a "code: msg" string, so the instanceof assertion prints it.
     */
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
    public void unbindingOnTheBackendForgetsTheSelectedRecorder() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> bound = new AtomicReference<>();
        server.createUploadTicket("corp-1", "SN-PUSH-1", "a1b2c3", "02:00:00:00:00:07", into(bound));
        BackendTestSession.waitFor(() -> bound.get() != null);
        assertTrue(String.valueOf(bound.get()), bound.get() instanceof BindAndActiveResult);
        String devId = ((BindAndActiveResult) bound.get()).devId;
        SelectedDeviceStore selection = new SelectedDeviceStore(RuntimeEnvironment.getApplication());
        selection.setTag(accountId);
        selection.setValue(new SelectedDeviceRecord(devId, 1L));
        DeviceStateRegistry.bluetoothAdapter = selection;

        AtomicReference<Object> done = new AtomicReference<>();
        server.unbindDevice("0", accountId, "SN-PUSH-1", devId, 0, into(done));
        // Waits for both, since the answer to the call and the pushed notice may arrive in either
        // order.
        BackendTestSession.waitFor(() -> done.get() != null && !unbound.isEmpty());

        // Unit.INSTANCE is the success value; an exception would have left a string here.
        assertEquals(Unit.INSTANCE, done.get());
        assertEquals(devId, unbound.get(0));
        assertNull(selection.get());
    }
}
