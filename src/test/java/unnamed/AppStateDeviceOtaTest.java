package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import java.time.Duration;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInRecorder;

/**
 * From the start: the app's recorder module upgrades the connected recorder's firmware (the
 * backend's upgrade task and package, the blocks over BLE) until the recorder runs the new version
 * and, after its restart, the app connects it again and reports the upgrade done.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateDeviceOtaTest {
    private static final String MAC = "02:00:00:00:00:45";

    /**
     * True once any event maps key to a value equal to value. An event without key gives null,
     * which never matches, and value itself must not be null. For example, with
     * [{ota_upgrade_result=false}] and value true, the result is false.
     */
    private static boolean hasValue(List<OtaEvent> events, String key, Object value) {
        for (OtaEvent event : events) {
            if (value.equals(event.values.get(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the backend that startWithRecorder started, after each test.
     */
    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void anUpgradeRunsToTheNewFirmware() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026OTA1", 0x4479, 0x568, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, MAC);
        // A copy-on-write list lets the waits below iterate it while the listener is adding
        // events.
        List<OtaEvent> events = new CopyOnWriteArrayList<>();
        AppState.cloudFileService.addOtaListener(events::add);

        AtomicReference<Object> started = new AtomicReference<>();
        AppState.cloudFileService.startOtaUpgrade(new DeviceUpgradeRequest(session.getDeviceId(), false, "2.0.0", 0, "ble"),
                new Callback5<kotlin.Unit>() {
                    @Override
                    public void onSuccess(kotlin.Unit result) {
                        started.set(result);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        started.set(code + " " + msg);
                    }
                });
        HomeBackend.waitFor(() -> started.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, started.get());
        // The recorder installs the image and restarts: its link drops, the app looks for it again
        // and connects over a new link, which completes the upgrade.
        HomeBackend.waitFor(() -> hasValue(events, "installing_device_update", "processing"));
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last GATT in the list is the link that is currently open; earlier entries belong to
        // earlier connections.
        BluetoothGatt link = gatts.get(gatts.size() - 1);
        // Status 0 with STATE_DISCONNECTED acts out the recorder dropping its link as it restarts.
        shadowOf(link).getGattCallback().onConnectionStateChange(link, 0, BluetoothProfile.STATE_DISCONNECTED);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // The app looks for the recorder a second after its session ended.
        HomeBackend.waitFor(() -> AppState.cloudFileService.getActiveSession() == null);
        // Moves the main looper's clock on by that second, so the delayed rescan posted there can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        HomeBackend.waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, recorder.advertisingData()));
        int links = gatts.size();
        // Iterates a copy, because a callback may stop the scan and change the scanner's list
        // while the loop runs.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(1, new ScanResult(device, record, -50, 0L));
        }
        HomeBackend.waitFor(() -> shadowOf(device).getBluetoothGatts().size() > links);
        StandInGattLink.attach(device, recorder);
        // Waits for any result event at all; the next line then requires that one of them says
        // true.
        HomeBackend.waitFor(() -> events.stream().anyMatch(event -> event.values.containsKey("ota_upgrade_result")));
        assertTrue(hasValue(events, "ota_upgrade_result", true));
        assertEquals("2.0.0", recorder.firmwareVersion);
    }
}
