package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import kotlin.Unit;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInRecorder;

/**
 * The recorder module's scan (AppState.cloudFileService.getOption) finds the stand-in recorder
 * by its FE3C advertisement, of the asked model. The
 * transport: connect opens the GATT link to the recorder and frames go both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionManagerTest {
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start, as on a launch after privacy consent: AppBootstrap starts AppState,
        // which hands the device module its context and dependency.
        AppBootstrap.initialized = false;
        PrivacyConsentStore.INSTANCE.setAgreed(app);
        AppBootstrap.INSTANCE.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void tearDown() {
        ScanManager.INSTANCE.finishSession(DingerImpl.DISCOVERY_TAG, "test_end");
        DeviceSessionManager.INSTANCE.closeSession("test_end");
    }

    @Test
    public void theModulesScanListsAdvertisingRecordersOfTheAskedModel() {
        List<List<DeviceScanResult>> seen = new ArrayList<>();
        AppState.cloudFileService.getOption(new DeviceScanRequest(java.util.EnumSet.of(CloudInfo.A1), null, false, JobLifetime.TEMPORARY),
                new Callback5<List<DeviceScanResult>>() {
            @Override
            public void onSuccess(List<DeviceScanResult> devices) {
                seen.add(devices);
            }

            @Override
            public void onException(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        // Exactly one callback on the LE scanner shows the scan started before getOption returned.
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        StandInGattLink.advertise(new StandInRecorder("QN2026A1B2", 0x1234, 0x567, "s1"), "02:00:00:00:00:01", true);
        // This one differs from the first only in its last flag and the next differs in its third
        // argument; neither is expected in the list.
        StandInGattLink.advertise(new StandInRecorder("QN2026C3D4", 0x99, 0x567, "s2"), "02:00:00:00:00:02", false);
        StandInGattLink.advertise(new StandInRecorder("QN2026E5F6", 0x77, 0x5678, "s3"), "02:00:00:00:00:03", true);

        // Each scan update adds a whole list; the latest one, taken after all three
        // advertisements, is the one checked.
        List<DeviceScanResult> last = seen.get(seen.size() - 1);
        assertEquals(1, last.size());
        DeviceScanResult device = last.get(0);
        // "A1B2" is the last four characters of the advertised name, and "4660" is 0x1234, the
        // recorder's second argument, written in decimal.
        assertEquals("A1B2", device.sn);
        assertEquals("4660", device.deviceId);
        assertEquals(CloudInfo.A1, device.type);
        assertEquals("A1", device.name);
        assertTrue(DeviceIdentityMatcher.matches("QN2026A1B2", device.sn));
    }

}
