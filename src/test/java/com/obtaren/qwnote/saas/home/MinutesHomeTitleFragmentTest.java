/*
 * Covers the home title bar in four cases: no bound recorder, a connected recorder, a disconnected
 * recorder reconnected from its row, and that reconnect with Bluetooth off. Each test starts the
 * backend, with a recorder where one is needed, builds MinutesHomeActivity and takes the title
 * fragment from the home fragment. It then waits on the device indicator's BatteryState before
 * acting. Reconnects are driven through Robolectric's Bluetooth shadows: scan callbacks get a
 * ScanResult parsed from the recorder's advertising bytes, and the newly opened GATT is attached
 * to the recorder.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInRecorder;
import unnamed.DeviceRecord2;
import unnamed.DingerSession;
import unnamed.StandInGattLink;
import unnamed.QNWebUrls;

/** The home screen's title bar (MinutesHomeTitleFragment over MinutesHomeTitleViewModel). */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeTitleFragmentTest {

    @After
    public void signOut() {
        HomeBackend.stop();
    }

    @Test
    public void withoutABoundRecorderTheTitleOffersToAddOneAndItsMenuOpensTheDrawer() {
        // No recorder is bound, so the bar should show the add button and hide the device
        // indicator.
        HomeBackend.start();
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeActivity home = controller.get();
        MinutesHomeTitleFragment title = home.getHomeFragment().getTitleFragment();
        View bar = title.requireView();
        // Idling runs the title's posted updates so visibilities are final before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, bar.findViewById(R.id.minutesTitleHelpButton).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.minutesTitleDeviceIndicator).getVisibility());
        // Adding a recorder opens the activation page.
        bar.findViewById(R.id.minutesTitleHelpButton).performClick();
        // The started page's address travels in the "extra_url" extra and must be the activation
        // URL.
        assertEquals(QNWebUrls.INSTANCE.getActivationUrl(), shadowOf(home).getNextStartedActivity().getStringExtra("extra_url"));

        bar.findViewById(R.id.minutesTitleSettingsIcon).performClick();
        DrawerLayout drawer = home.findViewById(R.id.minutes_home_drawer);
        // Opening the drawer is animated. Idling a second of looper time runs its posted steps, so
        // isDrawerVisible reads the end state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // no frames are drawn here: let the drawer's slide settle
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        // The memo list hides both: the memo screen has no recorder chrome.
        home.showVoiceMemos();
        // After showVoiceMemos the add button is GONE even though no recorder is bound.
        assertEquals(View.GONE, bar.findViewById(R.id.minutesTitleHelpButton).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void theConnectedRecordersBatteryShowsInTheTitleBarAndItsDeviceList() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026TITL", 0x4455, 0x567, "0123456789abcdef");
        // The battery level set here must come back unchanged as batteryPercent in the indicator's
        // Connected state.
        recorder.battery = 64;
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:41");

        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeTitleFragment title = controller.get().getHomeFragment().getTitleFragment();
        View bar = title.requireView();
        MinutesHomeDeviceIndicatorView indicator = bar.findViewById(R.id.minutesTitleDeviceIndicator);
        // Polls until the connection and its battery level have reached the indicator.
        HomeBackend.waitFor(() -> indicator.getState() instanceof BatteryState.Connected);
        assertEquals(64, ((BatteryState.Connected) indicator.getState()).batteryPercent);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.minutesTitleHelpButton).getVisibility());

        indicator.performClick();
        // Tapping the indicator fills popupContent. With one bound recorder the list holds exactly
        // one row.
        ViewGroup rows = title.popupContent.findViewById(R.id.minutesDeviceRows);
        assertEquals(1, rows.getChildCount());
        DeviceRecord2 device = title.getViewModel().devicesLiveData.getValue().get(0);
        assertEquals(recorder.sn, device.sn);
        // The expected label comes from the fragment's own getDeviceTitle for the same
        // DeviceRecord2, so the check does not depend on the title's format.
        assertEquals(title.getDeviceTitle(device), ((TextView) rows.getChildAt(0).findViewById(R.id.minutesDeviceRowText)).getText().toString());
        // The connected recorder's row carries the selected mark.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.minutesDeviceRowSelected).getVisibility());
        // The connected recorder's row opens its page rather than switching to it.
        rows.getChildAt(0).performClick();
        assertEquals(QNWebUrls.INSTANCE.getMoreUrlForDevice(device.devId),
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra("extra_url"));
        controller.pause().stop().destroy();
    }

    @Test
    public void tappingTheDisconnectedRecordersRowConnectsItAgain() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026BACK", 0x4477, 0x567, "0123456789abcdef");
        String mac = "02:00:00:00:00:43";
        DingerSession session = HomeBackend.startWithRecorder(recorder, mac);
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeTitleFragment title = controller.get().getHomeFragment().getTitleFragment();
        MinutesHomeDeviceIndicatorView indicator = title.requireView().findViewById(R.id.minutesTitleDeviceIndicator);
        HomeBackend.waitFor(() -> indicator.getState() instanceof BatteryState.Connected);

        // The disconnect goes through the session, and the test waits for the indicator to show it
        // before the row tap starts a fresh connect.
        session.disconnect();
        HomeBackend.waitFor(() -> indicator.getState() instanceof BatteryState.Disconnected);
        indicator.performClick();
        ViewGroup rows = title.popupContent.findViewById(R.id.minutesDeviceRows);
        rows.getChildAt(0).performClick();

        // The app looks for the recorder (its advertisement) and connects to it over a new link.
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // The row tap starts a BLE scan. The test waits until a scan callback is registered before
        // delivering a result.
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        HomeBackend.waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        // ScanRecord.parseFromBytes is hidden platform API, so ReflectionHelpers calls it to turn
        // the recorder's advertising bytes into a ScanRecord.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, recorder.advertisingData()));
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // Counting the device's GATT connections first lets the wait below detect the new link the
        // app opens after the scan result.
        int links = shadowOf(device).getBluetoothGatts().size();
        // The callback list is copied because a callback may stop the scan and unregister itself
        // while the loop runs. The 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES, and -50 is the
        // signal strength.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(1, new ScanResult(device, record, -50, 0L));
        }
        HomeBackend.waitFor(() -> shadowOf(device).getBluetoothGatts().size() > links);
        // The app's new GATT link is attached to the recorder so the connection can complete and
        // the indicator can return to Connected.
        StandInGattLink.attach(device, recorder);
        HomeBackend.waitFor(() -> indicator.getState() instanceof BatteryState.Connected);
        // recorder.connected confirms the recorder side saw the link, not only the UI.
        assertTrue(recorder.connected);
        controller.pause().stop().destroy();
    }

    /** With Bluetooth off, a tapped recorder row first asks to turn it on; once it is on the app looks for the recorder. */
    @Test
    public void withBluetoothOffTheRowAsksToTurnItOnFirst() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026BTOF", 0x4478, 0x568, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:44");
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeTitleFragment title = controller.get().getHomeFragment().getTitleFragment();
        MinutesHomeDeviceIndicatorView indicator = title.requireView().findViewById(R.id.minutesTitleDeviceIndicator);
        HomeBackend.waitFor(() -> indicator.getState() instanceof BatteryState.Connected);
        session.disconnect();
        HomeBackend.waitFor(() -> indicator.getState() instanceof BatteryState.Disconnected);
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // Bluetooth is switched off only after the disconnect, so the row tap meets a disabled
        // adapter.
        shadowOf(adapter).setEnabled(false);

        indicator.performClick();
        ((ViewGroup) title.popupContent.findViewById(R.id.minutesDeviceRows)).getChildAt(0).performClick();
        // The row first asks the server whether this phone may take the recorder over.
        HomeBackend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Confirming the prompt must lead to the system's enable request, started for a result.
        prompt.findViewById(R.id.confirm_button).performClick();
        android.content.Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());

        shadowOf(adapter).setEnabled(true);
        // The adapter is enabled before RESULT_OK is delivered, so the activity finds Bluetooth on
        // and starts the scan the test then waits for.
        shadowOf(controller.get()).receiveResult(request, android.app.Activity.RESULT_OK, null);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        HomeBackend.waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        controller.pause().stop().destroy();
    }
}
