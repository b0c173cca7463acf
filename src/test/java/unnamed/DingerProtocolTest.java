/*
 * Connects a DingerProtocol to a StandInRecorder through the transport from DeviceSessionManager
 * and checks how connectDevice and resetDevice report back. setUp clears the AppBootstrap flag,
 * records privacy consent, initializes the app, grants the Bluetooth scan and connect permissions
 * and enables the shadow adapter, all before asking for a transport. The connect helper starts
 * connectDevice, idles the main looper, and only then attaches the recorder to the remote device's
 * GATT link, waiting for a callback outcome. The second test swaps in an in-memory MediaSession
 * that answers each binary frame from another thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInRecorder;

/** The device protocol connects to the recorder with the handshake (random 8, connect 307). */
@RunWith(RobolectricTestRunner.class)
public class DingerProtocolTest {
    private static final String MAC = "02:00:00:00:00:01";
    private BluetoothAdapter adapter;
    private StandInRecorder recorder;
    private DingerProtocol protocol;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is reset and consent recorded before initialize is called, so every test
        // initializes with consent given and the flag false.
        AppBootstrap.initialized = false;
        PrivacyConsentStore.INSTANCE.setAgreed(app);
        AppBootstrap.INSTANCE.initialize(app);
        // The permissions and the enabled adapter must be in place before connect is called below.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        recorder = new StandInRecorder("QN2026A1B2", 0x1234, 0x5678, "0123456789abcdef");
        MediaSession transport = DeviceSessionManager.INSTANCE.connect(recorder.sn, MAC, false);
        // The Kotlin function parameters get lambdas that do nothing and return Unit.INSTANCE; the
        // two-argument predicate always answers false.
        protocol = new DingerProtocol(recorder.sn, transport, (a, b, c) -> Unit.INSTANCE, (a, b) -> false,
                (a, b) -> Unit.INSTANCE, () -> Unit.INSTANCE, null);
    }

    @After
    public void tearDown() {
        // The protocol is closed before the manager's session so the protocol lets go of its
        // transport first.
        protocol.close();
        DeviceSessionManager.INSTANCE.closeSession("test_end");
    }

    private AtomicReference<String> connect(String devSecret) throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        // "4660" is 0x1234 in decimal, the second argument the recorder was built with.
        protocol.connectDevice("4660", "corp1", devSecret, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject body) {
                outcome.set("ok");
            }

            @Override
            public void onException(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        });
        // Idling runs the work connectDevice posted to the main looper, so the GATT link exists
        // before the recorder is attached to it.
        shadowOf(Looper.getMainLooper()).idle();
        StandInGattLink.attach(adapter.getRemoteDevice(MAC), recorder);
        StandInGattLink.await(() -> outcome.get() != null);
        return outcome;
    }

    @Test
    public void aWrongSecretFailsTheConnection() throws Exception {
        // This secret differs from the fourth argument the recorder was built with.
        String outcome = connect("ffffffffffffffff").get();
        assertNotNull(outcome);
        // The outcome text is the assertion message, so a failure shows the code and message
        // received.
        assertFalse(outcome, "ok".equals(outcome));
        assertFalse(recorder.connected);
        // The protocol's own state must end at ConnectFailed, not only the callback's result.
        assertEquals(ConnectionState2.ConnectFailed, protocol.getProtocolState());
    }

    /**
     * A reply that comes back while the command is still being sent (before its observer is
     * added) still reaches the command: the link here answers on its own thread at once.
     */
    @Test
    public void aReplyThatComesBackDuringTheSendReachesTheCommand() throws Exception {
        // Holds the callback the protocol registers through setOnDataReceived, so sendBinary can
        // reply through it.
        AtomicReference<kotlin.jvm.functions.Function1<? super byte[], Unit>> received = new AtomicReference<>();
        MediaSession link = new MediaSession() {
            @Override
            public void setOnStateChanged(kotlin.jvm.functions.Function1<? super ConnectionState2, Unit> callback) {
            }

            @Override
            public void sendMessage(String message) {
            }

            @Override
            public void sendBinary(byte[] frame) {
                // The reply echoes the request's fourth byte, masked to 0..255 (a byte of -1
                // becomes 255), with 4 and a {"code":0} body.
                Thread reply = new Thread(() -> received.get().invoke(com.android.dingersdk.nativeInterface.DingerAudioTools.frame(
                        com.android.dingersdk.nativeInterface.DingerAudioTools.MAGIC_RESP, 4, frame[3] & 0xFF, "{\"code\":0}")));
                reply.start();
                try {
                    // Joining for up to 200 ms makes sendBinary usually return only after the
                    // reply has been delivered, which is the ordering under test.
                    reply.join(200);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException clears.
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void attachRenderer(TransportListener renderer) {
            }

            @Override
            public ConnectionState2 getConnectionState() {
                // Reporting Connected and ready lets the protocol send at once without waiting on
                // any state callback.
                return ConnectionState2.Connected;
            }

            @Override
            public void setOnDataReceived(kotlin.jvm.functions.Function1<? super byte[], Unit> callback) {
                received.set(callback);
            }

            @Override
            public boolean isReady() {
                return true;
            }
        };
        // The protocol from setUp is closed here; tearDown then closes only its replacement.
        protocol.close();
        protocol = new DingerProtocol("QN2026RACE", link, (a, b, c) -> Unit.INSTANCE, (a, b) -> false,
                (a, b) -> Unit.INSTANCE, () -> Unit.INSTANCE, null);
        AtomicReference<String> outcome = new AtomicReference<>();
        protocol.resetDevice(new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject body) {
                outcome.set("ok");
            }

            @Override
            public void onException(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        });
        StandInGattLink.await(() -> outcome.get() != null);
        // "ok" shows the early reply matched the pending resetDevice call instead of being
        // dropped.
        assertEquals("ok", outcome.get());
    }
}
