package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * D2: a recorder that is not bound yet is bound the way DingerImpl opens it: its session over the
 * BLE link asks the recorder for its activation info, the backend binds and activates it, the
 * recorder is activated, and the session connects with the secret the backend gave.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerSessionImplTest {
    private static final String MAC = "02:00:00:00:00:21";
    private StandInRecorder recorder;
    private DingerSessionImpl session;

    @Before
    public void setUp() {
        Application app = StandInGattLink.startApp();
        String accountId = BackendTestSession.signIn().accountId;
        // What the app's start hands the device module (AppState.startDeviceModule).
        AppContextHolder2.init(app, AppBootstrap.INSTANCE.buildDingerDependency(() -> accountId));
        recorder = new StandInRecorder("QN2026BIND", 0x2233, 0x567, "fedcba9876543210");
    }

    @After
    public void tearDown() {
        if (session != null) {
            session.disconnect();
        }
        DeviceSessionManager.INSTANCE.closeSession("test_end");
        AppContextHolder2.context = null;
        AppContextHolder2.config = null;
        BackendTestSession.reset();
    }

    private String bind() throws Exception {
        Application app = (Application) AppContextHolder2.context;
        DingerProtocol.nativeInitialized.set(false);
        session = new DingerSessionImpl(recorder.sn, DeviceSessionManager.INSTANCE.connect(recorder.sn, MAC, false),
                new A1RpcServer(), null, null, null, null, null);
        AtomicReference<String> outcome = new AtomicReference<>();
        session.bind(new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
                outcome.set("ok");
            }

            @Override
            public void onException(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        StandInGattLink.attach(app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC), recorder);
        BackendTestSession.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void bindActivatesTheRecorderAndConnectsWithTheBackendsSecret() throws Exception {
        assertEquals("ok", bind());
        assertTrue(recorder.activated);
        assertTrue(recorder.connected);
        assertTrue(session.isRunning());
        assertTrue(session.isBoundDevice());
        assertEquals(recorder.activationInfo(), session.devSecret);
    }

    /** D4: unbinding frees the recorder on the backend, resets it and closes the session. */
    @Test
    public void unbindFreesTheRecorderOnTheBackendAndResetsIt() throws Exception {
        assertEquals("ok", bind());
        String devId = session.deviceId;
        AtomicReference<String> outcome = new AtomicReference<>();
        session.unbind(new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
                outcome.set("ok");
            }

            @Override
            public void onException(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        });
        BackendTestSession.waitFor(() -> outcome.get() != null);

        assertEquals("ok", outcome.get());
        assertFalse(recorder.activated);
        assertFalse(session.isRunning());
        AtomicReference<Object> bound = new AtomicReference<>();
        new A1RpcServer().getBoundDevices(new Callback5<java.util.List<DeviceRecord2>>() {
            @Override
            public void onSuccess(java.util.List<DeviceRecord2> devices) {
                bound.set(devices);
            }

            @Override
            public void onException(String code, String msg) {
                bound.set(code);
            }
        });
        BackendTestSession.waitFor(() -> bound.get() != null);
        for (DeviceRecord2 device : (java.util.List<DeviceRecord2>) bound.get()) {
            assertFalse(devId.equals(device.devId));
        }
    }
}
