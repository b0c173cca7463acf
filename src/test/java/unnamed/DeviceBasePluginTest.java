/*
 * Drives a page's bridge calls by hand: the test opens a web page in the app's web view activity,
 * feeds JS-bridge prompts to its chrome client and reads the JavaScript the bridge evaluates in
 * reply. It covers the Bluetooth connect permission denied and then granted, Bluetooth refused
 * without it, and the system's enable request answered by the user.
 */
package unnamed;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * The pages' default device modules (device.base, internal.permission): before a recorder
 * scan a page checks the Bluetooth connect permission and Bluetooth, and asks the user to turn it on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBasePluginTest {
    /**
     * Set by the test once the page is open; call() needs all three, so it can only run after
     * that.
     */
    private LiteWebView webView;
    private ShadowWebView shadow;
    private String url;

    /**
     * Wraps the call in the prompt message the bridge reads; jsonArgs is embedded as a JSON
     * string, so its double quotes are escaped. Idling the main looper lets the reply run before
     * the last evaluated script, which carries the callback id, is returned.
     */
    private String call(String api, String callbackId, String jsonArgs) {
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, url, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"" + api + "\",\"callbackId\":\"" + callbackId + "\",\"jsonArgs\":\""
                        + jsonArgs.replace("\"", "\\\"") + "\"}}", null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @After
    public void tearDown() {
        BackendTestSession.reset();
    }

    @Test
    public void aPageChecksThePermissionAndTurnsBluetoothOn() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // Bluetooth is off before the app starts, so getSettings later reports 0 and
        // enableBluetooth has to ask the system.
        shadowOf(adapter).setEnabled(false);
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        url = BackendTestSession.server().baseUrl() + "/pages/device.html";
        LiteWebViewNavigator.INSTANCE.open(host, url);
        // The navigator only starts an intent from the host; the page activity is built from that
        // intent so that its web view exists.
        LiteWebViewActivity page = Robolectric.buildActivity(LiteWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = liteWebViewIn(page.getWindow().getDecorView());
        shadow = shadowOf(webView.platformWebView);

        String connect = "{\"permissions\":[\"" + Manifest.permission.BLUETOOTH_CONNECT + "\"]}";
        String denied = call("internal.permission.hasSelfPermissions", "p", connect);
        // Status "1" with false means the call succeeded and the permission is not held; without
        // it, enableBluetooth answers status "2" with an error object.
        assertTrue(denied, denied.contains("\"p\",{\"__status__\":\"1\",\"__message__\":false}"));
        String refused = call("device.base.enableBluetooth", "r", "{}");
        assertTrue(refused, refused.contains("\"r\",{\"__status__\":\"2\",\"__message__\":{\"error\":4"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(call("internal.permission.hasSelfPermissions", "q", connect).contains("\"q\",{\"__status__\":\"1\",\"__message__\":true}"));
        String off = call("device.base.getSettings", "s", "{}");
        assertTrue(off, off.contains("\"bluetooth\":0"));
        // The system's prompt: the user turns Bluetooth on, and the page hears it from the adapter.
        call("device.base.enableBluetooth", "e", "{}");
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        shadowOf(adapter).setEnabled(true);
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The reply to "e" is only evaluated once the result has come back and the main looper has
        // run.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"e\",{\"__status__\":\"1\""));
        assertTrue(call("device.base.getSettings", "t", "{}").contains("\"bluetooth\":1"));
    }
}
