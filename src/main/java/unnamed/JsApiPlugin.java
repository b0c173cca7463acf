package unnamed;

import android.content.Intent;

import com.obtaren.qwnote.webview.LiteWebView;

/**
 * A module of JS APIs that LitePluginHost installs: its @JsApiMethod methods answer the page's
 * calls "<module>.<method>". The host creates it on first use and attaches the web view; it then
 * follows the page's start, stop and destroy.
 */
public abstract class JsApiPlugin {
    private LiteWebView webView;

    public final void attach(LiteWebView webView) {
        this.webView = webView;
        onCreate();
    }

    /** Called once the web view is attached. */
    public void onCreate() {
    }

    public final LiteWebView getWebView() {
        return webView;
    }

    /** The context of the web view's host. */
    public final android.content.Context getHostContext() {
        return webView.getContext();
    }

    /** Starts an activity through the web view's host; the callback gets its result code and data. */
    public final void launchForResult(Intent intent, ActivityResultCallback callback) {
        webView.dispatchActivityResult(intent, callback);
    }

    /** Asks the web view's host for permissions, with the reason shown to the user. */
    public final void requestPermissions(String[] permissions, CharSequence rationale, ResultCallback23 callback) {
        webView.requestPermissions(permissions, rationale, callback);
    }

    /** Sends an event to the page of the web view (its listeners of this type). */
    public final void dispatchEvent(String type, org.json.JSONObject data) {
        webView.dispatchEvent(type, data);
    }

    /** Publishes an event on a page channel (internal.channel.*); the channel keeps it as its last value. */
    public final void publishEvent(String namespace, String eventName, org.json.JSONObject data) {
        webView.emitBridgeEvent(namespace, eventName, data, true);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
