/*
 * Drives the web view's BLE API as a page would, under Robolectric: each test starts the app
 * against the test backend, loads a page from the backend's URL, and sends calls through the
 * chrome client's JS prompt. Replies and events come back as JavaScript that the web view
 * evaluates, so each check reads the last evaluated script after the main looper idles.
 * Robolectric shadows of the adapter, scanner, device and GATT grant permissions and features and
 * inject scan results, connections and services.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.QNWebViewFactory;

import static org.junit.Assert.assertArrayEquals;

import org.junit.After;
import standin.backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start registers the pages' Bluetooth LE module (internal.ble): a page opens the adapter,
 * discovers a device that advertises, and the device reaches the page as an event and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLePluginTest {

    /**
     * These fields are set by openWebView and read by call, so a web view must be opened before
     * the first call.
     */
    private ShadowWebView shadow;
    private LiteWebView webView;
    private String page;

    private String call(String api, String callbackId, String jsonArgs) {
        // The api name gets the internal.ble. prefix and the arguments are nested as a JSON
        // string, so {"deviceId":"X"} is sent as {\"deviceId\":\"X\"}.
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"internal.ble." + api + "\",\"callbackId\":\"" + callbackId
                        + "\",\"jsonArgs\":\"" + jsonArgs.replace("\"", "\\\"") + "\"}}", null);
        // Idling runs the handler's posted work, so a synchronous reply is evaluated before it is
        // read; replies that need the network come later and are polled for.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @After
    public void tearDown() {
        BackendTestSession.reset();
    }

    private void openPage() {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        openWebView();
    }

    private void openWebView() {
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);
        page = BackendTestSession.server().baseUrl() + "/pages/ble.html";
    }

    @Test
    public void aPageDiscoversAnAdvertisingDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        openPage();

        // Arguments run left to right, so call finishes before the same last script is checked; a
        // success reply carries the callback id and __status__ "1", and a failure carries "2" with
        // an error code.
        assertTrue(call("openBluetoothAdapter", "a", "{}"), shadow.getLastEvaluatedJavascript()
                .contains("\"a\",{\"__status__\":\"1\",\"__message__\":{\"isSupportBLE\":true"));
        assertTrue(call("startBluetoothDevicesDiscovery", "b", "{\"services\":[\"180A\"]}"),
                shadow.getLastEvaluatedJavascript().contains("\"b\",{\"__status__\":\"1\""));

        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
        // The callback that starting discovery registered with the shadow scanner is used to
        // inject an advertisement for the device, with RSSI -60 and no scan record.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        String event = shadow.getLastEvaluatedJavascript();
        assertTrue(event, event.contains("bluetoothDeviceFound") && event.contains("00:11:22:33:AA:BB"));

        String devices = call("getBluetoothDevices", "c", "{}");
        assertTrue(devices, devices.contains("\"c\",{\"__status__\":\"1\",\"__message__\":{\"devices\":[{\"deviceId\":\"00:11:22:33:AA:BB\""));
        call("stopBluetoothDevicesDiscovery", "d", "{}");
        // Stopping discovery must unregister that callback.
        assertEquals(0, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
    }

    @Test
    public void discoveryAndPairsRefuseBeforeTheAdapterIsOpenAndPairsNeedTheConnectPermission() {
        // No permissions or LE feature are granted here.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        openPage();

        assertTrue(call("startBluetoothDevicesDiscovery", "a", "{}").contains("\"a\",{\"__status__\":\"2\",\"__message__\":{\"error\":1"));
        assertTrue(call("getBluetoothPairs", "b", "{}").contains("\"b\",{\"__status__\":\"2\",\"__message__\":{\"error\":1"));
        // The open reply goes unchecked; after it, the pairs call fails with 4 instead of 1, since
        // BLUETOOTH_CONNECT was never granted.
        call("openBluetoothAdapter", "c", "{}");
        assertTrue(call("getBluetoothPairs", "d", "{}").contains("\"d\",{\"__status__\":\"2\",\"__message__\":{\"error\":4"));
    }

    @Test
    public void aPageConnectsToADeviceAndWritesToItsCharacteristic() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        openPage();
        // The value is hex: "0102" must be written as the bytes {1, 2}.
        String args = "{\"deviceId\":\"00:11:22:33:AA:BB\",\"serviceId\":\"180A\",\"characteristicId\":\"2A29\",\"value\":\"0102\"}";
        assertTrue(call("writeBLECharacteristicValue", "a", args).contains("\"a\",{\"__status__\":\"2\",\"__message__\":{\"error\":1"));

        call("connectBLEDevice", "b", "{\"deviceId\":\"00:11:22:33:AA:BB\"}");
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        // The GATT client made by connectBLEDevice is taken from the device's shadow so the test
        // can add a writable 2A29 characteristic under service 180A and then report a successful
        // connection.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(GattService.toUuid("180A"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(GattService.toUuid("2A29"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // The connection is pushed to the page as a BLEConnectionStateChanged event, not as the
        // reply to call b.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("__js_port__(1,\"BLEConnectionStateChanged\",{\"deviceId\":\"00:11:22:33:AA:BB\",\"connected\":true"));

        String written = call("writeBLECharacteristicValue", "c", args);
        assertArrayEquals(new byte[] {1, 2}, shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(written, written.contains("\"c\",{\"__status__\":\"1\""));
    }

    @Test
    public void aSignedInPageBindsAnA1RecorderInTwoSteps() throws Exception {
        BackendServer.Account account = BackendTestSession.signIn();
        openWebView();
        // The prepare step's reply depends on the backend, so the test polls until a reply for
        // callback a appears; String.valueOf keeps the poll from failing while the last script is
        // still null.
        call("prepareA1BindActive", "a", "{\"sn\":\"A1-SN-7\",\"activeInfo\":{\"info\":\"0a0b0c\",\"mac\":\"AA:BB:CC:00:11:22\"}}");
        BackendTestSession.waitFor(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("\"a\","));
        String prepared = shadow.getLastEvaluatedJavascript();
        assertTrue(prepared, prepared.contains("\"a\",{\"__status__\":\"1\""));
        // devId is cut from {"devId" to the first closing brace in the script, which assumes that
        // no brace closes before it and that the object is flat.
        String devId = new org.json.JSONObject(prepared.substring(prepared.indexOf("{\"devId\""), prepared.indexOf("}") + 1)).getString("devId");

        String commit = "{\"sn\":\"A1-SN-7\",\"devId\":\"" + devId + "\"}";
        call("commitA1Bind", "b", commit);
        BackendTestSession.waitFor(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("\"b\","));
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"b\",{\"__status__\":\"1\""));
        // The backend's device record shows the bind: bindStatus is 1 and creatorUid is the
        // account's id, compared as text since it is stored as a long.
        assertEquals(Integer.valueOf(1), BackendTestSession.server().devices.get(devId).getInteger("bindStatus"));
        assertEquals(account.accountId, String.valueOf(BackendTestSession.server().devices.get(devId).getLong("creatorUid")));

        // The pending bind is used up by the commit.
        assertTrue(call("commitA1Bind", "c", commit).contains("\"c\",{\"__status__\":\"2\",\"__message__\":{\"error\":400"));
    }
}
