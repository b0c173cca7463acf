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

import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInRecorder;

/** D1: a BLE scan for recorders finds the stand-in recorder by its FE3C advertisement. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionManagerTest {
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Doraemon.init(app);
        AppContextHolder2.init(app, null);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void tearDown() {
        ScanManager.INSTANCE.finishSession("home", "test_end");
    }

    private void advertise(StandInRecorder recorder, String mac, boolean rightService) {
        byte[] adv = recorder.advertisingData();
        if (!rightService) {
            adv[5] = 0x3D;
        }
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, adv));
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), record, -50, 0L);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettingsCallbackType.ALL, result);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final class ScanSettingsCallbackType {
        static final int ALL = 1;
    }

    @Test
    public void scanListsAdvertisingRecordersAndSkipsOtherServices() {
        List<List<ChatMessage>> seen = new ArrayList<>();
        DeviceSessionManager.INSTANCE.scan("home", JobLifetime.TEMPORARY, new Callback5<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> devices) {
                seen.add(devices);
            }

            @Override
            public void onException(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        advertise(new StandInRecorder("QN2026A1B2", 0x1234, 0x5678, "s1"), "02:00:00:00:00:01", true);
        advertise(new StandInRecorder("QN2026C3D4", 0x99, 0x5678, "s2"), "02:00:00:00:00:02", false);
        advertise(new StandInRecorder("QN2026A1B2", 0x1234, 0x5678, "s1"), "02:00:00:00:00:01", true);

        assertEquals(2, seen.size());
        List<ChatMessage> last = seen.get(1);
        assertEquals(1, last.size());
        ChatMessage device = last.get(0);
        assertEquals("A1B2", device.sn);
        assertEquals("4660", device.deviceId);
        assertEquals("02:00:00:00:00:01", device.address);
        assertTrue(DeviceIdMatcher.matches("QN2026A1B2", device.sn));
    }
}
