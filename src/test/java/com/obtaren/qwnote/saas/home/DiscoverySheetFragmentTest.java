/*
 * Plays a nearby recorder into the home screen's Bluetooth LE discovery scan through Robolectric's
 * shadows, then drives the discovery sheet that appears. The scan result is built from the
 * StandInRecorder's advertising bytes and fed to every registered scan callback. The sheet's
 * connect button then binds the recorder over two StandInGattLink connections. The test checks the
 * success view, the bound device's serial and the recorder's activation.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.obtaren.qwnote.app.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInRecorder;
import unnamed.AppState;
import unnamed.BottomSheetHostFragment;
import unnamed.DeviceIdentityMatcher;
import unnamed.StandInGattLink;

/** Home offers a nearby recorder that is not bound yet in the discovery sheet, and its connect binds it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverySheetFragmentTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aNearbyUnboundRecorderIsOfferedOnHomeAndConnectBindsIt() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DISC", 0x4483, 0x567, "0123456789abcdef");
        String mac = "02:00:00:00:00:49";
        // Starts the app for the StandInGattLink connections before signing in, as HomeBackend's
        // recorder start also does.
        StandInGattLink.startApp();
        HomeBackend.start();
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeFragment home = controller.get().getHomeFragment();

        // The recorder advertises nearby: the home's discovery scan hears it.
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // The result can only be delivered once the home has registered its scan callback.
        HomeBackend.waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        // ScanRecord.parseFromBytes is hidden from apps, so it is reached by reflection to turn
        // the recorder's advertising bytes into the record a scan delivers.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, recorder.advertisingData()));
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // Iterates over a copy, so a callback that stops or restarts the scan while handling the
        // result doesn't disturb the loop. Callback type 1 is the all-matches type, and the signal
        // strength is minus 50.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(1, new ScanResult(device, record, -50, 0L));
        }
        HomeBackend.waitFor(() -> home.getChildFragmentManager().findFragmentByTag("discovery_sheet") != null);
        BottomSheetHostFragment sheetHost = (BottomSheetHostFragment) home.getChildFragmentManager().findFragmentByTag("discovery_sheet");
        HomeBackend.waitFor(() -> sheetHost.getContentFragment() != null && sheetHost.getContentFragment().getView() != null);
        Fragment sheet = sheetHost.getContentFragment();
        View root = sheet.requireView();
        // A recorder advertises the end of its serial number.
        String serial = ((TextView) root.findViewById(R.id.discovery_serial_number)).getText().toString();
        // Only the last four characters of the serial need to appear in the sheet's serial text.
        assertTrue(serial, serial.contains(recorder.sn.substring(recorder.sn.length() - 4)));

        // Connect binds it through the app's recorder module (two links: the bind, then the activated one).
        // The button takes clicks once the sheet's product check has its answer (from the backend).
        View connect = root.findViewById(R.id.discovery_action_button);
        HomeBackend.waitFor(() -> sheet.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && connect.isClickable());
        connect.performClick();
        // Each pass waits until the app has opened one more GATT connection to the device, then
        // attaches the recorder to it; links is a final copy of link for the lambda.
        for (int link = 1; link <= 2; link++) {
            int links = link;
            HomeBackend.waitFor(() -> shadowOf(device).getBluetoothGatts().size() >= links);
            StandInGattLink.attach(device, recorder);
        }
        HomeBackend.waitFor(() -> root.findViewById(R.id.discovery_success_content).getVisibility() == View.VISIBLE);
        // Bound under the serial it advertised (the end of its serial number).
        assertTrue(DeviceIdentityMatcher.matches(recorder.sn, AppState.cloudFileService.getBoundDevices().get(0).sn));
        assertTrue(recorder.activated);
        controller.pause().stop().destroy();
    }
}
