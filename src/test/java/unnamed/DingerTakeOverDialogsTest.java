/*
 * Walks the takeover flow on MinutesHomeActivity. With a recorder bound through HomeBackend,
 * another phone registers the device via A1RpcServer, and a manual takeover check brings up a
 * dialog that names that phone and the recorder. Its button reconnects this phone. The steps
 * depend on order: registration is confirmed before checkTakeoverAllowed, the active session is
 * dropped before the click, and the recorder advertises only once a BLE scan callback exists and
 * is attached after enough GATT clients appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInRecorder;

/**
 * From the start: another phone holds the bound recorder (the backend lists its connection);
 * the home title's switch check publishes a takeover prompt and the home screen shows it; its
 * "take over" button connects this phone to the recorder again.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerTakeOverDialogsTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aRecorderHeldByAnotherPhoneIsOfferedForTakeoverOnTheHomeScreen() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026TAKE", 0x4479, 0x567, "0123456789abcdef");
        String boundId = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:45").getDeviceId();
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        // Picks the bound device's record by devId; get() throws if the service does not list it.
        DeviceRecord2 device = AppState.cloudFileService.getDevices().stream().filter(d -> d.devId.equals(boundId)).findFirst().get();
        AtomicReference<Object> registered = new AtomicReference<>();
        new A1RpcServer().registerDevice(device, "phone-other", "Other phone", 4, new Callback5<kotlin.Unit>() {
            @Override
            public void onSuccess(kotlin.Unit result) {
                registered.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                registered.set(code + " " + msg);
            }
        });
        // Registration must finish before the takeover check, or there is no other phone to name
        // in the prompt.
        HomeBackend.waitFor(() -> registered.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, registered.get());

        // The check runs straight on the cloud file service; the home screen shown above is what
        // must display the dialog it publishes.
        AppState.cloudFileService.checkTakeoverAllowed(device.devId, SwitchMode.MANUAL);
        HomeBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String content = ((TextView) dialog.findViewById(R.id.tv_take_over_content)).getText().toString();
        // The text must contain the other phone's display name and the serial's last four
        // characters, "TAKE" for "QN2026TAKE".
        assertTrue(content, content.contains("Other phone") && content.contains(recorder.sn.substring(recorder.sn.length() - 4)));

        // The other phone holds the recorder: this phone's link is gone. "Take over" asks the
        // backend, then connects exactly this recorder again (found by a scan for its serial).
        AppState.cloudFileService.getActiveSession().disconnect();
        dialog.findViewById(R.id.btn_take_over_request).performClick();
        // The click dismisses the dialog before any reconnection has happened.
        assertTrue(!dialog.isShowing());
        android.bluetooth.BluetoothManager bluetooth = RuntimeEnvironment.getApplication().getSystemService(android.bluetooth.BluetoothManager.class);
        // Waits for a registered scan callback so the advertisement below is sent while a scan is
        // running.
        HomeBackend.waitFor(() -> !shadowOf(bluetooth.getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        StandInGattLink.advertise(recorder, "02:00:00:00:00:45", true);
        android.bluetooth.BluetoothDevice link = bluetooth.getAdapter().getRemoteDevice("02:00:00:00:00:45");
        // The recorder is attached only after the shadow device has at least three GATT clients.
        StandInGattLink.await(() -> shadowOf(link).getBluetoothGatts().size() >= 3);
        StandInGattLink.attach(link, recorder);
        // Success means an active session exists and is running, and the next line checks it
        // belongs to the same devId.
        HomeBackend.waitFor(() -> AppState.cloudFileService.getActiveSession() != null && AppState.cloudFileService.getActiveSession().isRunning());
        assertEquals(device.devId, AppState.cloudFileService.getActiveSession().getDeviceId());
        // The activity is pushed through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
