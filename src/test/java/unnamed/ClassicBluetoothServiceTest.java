package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;
import com.alibaba.android.dingtalk.common.device.bluetooth.bt.ShareViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The device SDK's classic Bluetooth service (ShareViewModel, part device D17; nothing in the app
 * creates it): its receivers report to the listener through DelegatingCallback, and its socket
 * table refuses a repeated or unknown socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicBluetoothServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShareViewModel service = new ShareViewModel();
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        service.onDestroy();
    }

    private void start() {
        service.setListener(new BluetoothEventAdapter() {
            @Override
            public void onDeviceListChanged(Collection<BluetoothDeviceInfo> devices) {
                for (BluetoothDeviceInfo device : devices) {
                    heard.add("found " + device.address);
                }
            }

            @Override
            public void onBondStateChanged(String deviceId, boolean connected) {
                heard.add("link " + deviceId + " " + connected);
            }

            @Override
            public void onPairingResult(String socketId, boolean isOpen, BluetoothResult.ErrorCode2 reason) {
                heard.add("socket " + socketId + " " + isOpen + " " + reason.code);
            }

            @Override
            public void onBluetoothEvent(String socketId, BluetoothResult.ErrorCode2 code) {
                heard.add("error " + socketId + " " + code.code);
            }

            @Override
            public void onListening(String socketId) {
            }
        });
        service.start(app);
    }

    private static BluetoothDevice classicDevice(String address) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        return device;
    }

    @Test
    public void discoveryNeedsLocationAndReportsFoundDevicesAndLinks() {
        start();
        assertEquals(BluetoothResult.LOCATION_PERMISSION_DISABLED.code,
                service.startScan(false, 0).data.getIntValue("error"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(true, service.startScan(false, 0).data.getBooleanValue("success"));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, classicDevice("00:11:22:33:44:55")));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, classicDevice("00:11:22:33:44:66")));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance("00:11:22:33:44:77")));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("found 00:11:22:33:44:55");
        expected.add("link 00:11:22:33:44:66 true");
        assertEquals(expected, heard);
        assertEquals(1, service.getScannedDevices().size());
    }

    @Test
    public void aSocketIsAddedOnceAndClosedOnce() {
        start();
        SocketParam param = new SocketParam("00001101-0000-1000-8000-00805f9b34fb", true);
        service.addDevice("s1", "00:11:22:33:44:88", param);
        service.addDevice("s1", "00:11:22:33:44:88", param);
        service.connect("00:11:22:33:44:99");
        service.disconnect("00:11:22:33:44:88");
        service.disconnect("00:11:22:33:44:88");

        List<String> expected = new ArrayList<>();
        expected.add("error 00:11:22:33:44:88 " + BluetoothResult.SOCKET_EXISTED.code);
        expected.add("error 00:11:22:33:44:99 " + BluetoothResult.SOCKET_NOT_EXISTED.code);
        expected.add("socket 00:11:22:33:44:88 false " + BluetoothResult.SOCKET_CLOSED_BY_API.code);
        expected.add("error 00:11:22:33:44:88 " + BluetoothResult.SOCKET_NOT_EXISTED.code);
        assertEquals(expected, heard);
    }
}
