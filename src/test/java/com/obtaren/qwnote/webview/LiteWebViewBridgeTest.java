/*
 * Starts the app against the local backend and works on its LiteWebView. The first test checks
 * that the warm-up view loads the preload URL. It then opens a backend page the way the app does,
 * injects the asset bridge script at page start, and answers one bridge call. The other tests send
 * prompts to the WebChromeClient directly and read the shadow WebView's last evaluated script.
 * They cover refused calls, channel events, and the util module's gray switch. Replies go through
 * window.nuva.__js_port__ with the caller's callbackId, so each check looks for its own id.
 */
package com.obtaren.qwnote.webview;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.LiteJsBridge;
import unnamed.QNWebUrls;
import unnamed.SwitchConfig2;
import unnamed.TrustedCertificates;

/**
 * The start warms up the dedicated web page; a page of the backend stand-in opened the way
 * the app opens web pages loads in a LiteWebView, gets the app's JS bridge (window.nuva) as it
 * starts, and its bridge call is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteWebViewBridgeTest {

    @After
    public void tearDown() {
        // Resets the backend session, undoing the configuration each test applied at start.
        BackendTestSession.reset();
    }

    /** Plays the browser: fetches the page. */
    private static String pageAt(String url) throws Exception {
        // Builds an OkHttp client through TrustedCertificates.apply and returns the page body of
        // one GET; try-with-resources closes the response.
        OkHttpClient client = TrustedCertificates.apply(new OkHttpClient.Builder()).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void startWarmsUpAndAStandInPageGetsItsBridgeCallAnswered() throws Exception {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        // Runs the start-up work queued on the main looper, including the warm-up, before any view
        // is requested.
        shadowOf(Looper.getMainLooper()).idle();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiteWebView warm = QNWebViewFactory.create(host, QNWebUrls.INSTANCE.getQwenAppUrl());
        // The view handed out for the app URL has last loaded the preload URL, which is how the
        // warm-up shows.
        assertEquals(QNWebUrls.INSTANCE.getPreloadUrl(), shadowOf(warm.platformWebView).getLastLoadedUrl());

        String url = BackendTestSession.server().baseUrl() + "/pages/bridge.html";
        LiteWebViewNavigator.INSTANCE.open(host, url);
        // The navigator starts an activity; Robolectric records it and the page screen is built
        // from that intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiteWebViewActivity page = Robolectric.buildActivity(LiteWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the LiteWebView inside the screen's decor view.
        LiteWebView webView = liteWebViewIn(page.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        assertEquals(url, shadow.getLastLoadedUrl());

        // The page calls the bridge the app injects (window.nuva, from the app's nuva.android.min.js) and defines none.
        String html = pageAt(url);
        // The page must call the bridge and must not define window.nuva itself, so the only
        // definition is the app's; the HTML is the failure message.
        assertTrue(html, html.contains("nuva.call('runtime.info'") && !html.contains("window.nuva="));
        String bridge;
        try (java.io.InputStream in = page.getAssets().open(LiteWebView.NUVA_ASSET)) {
            // The asset is read as UTF-8, so it can be compared with the script the WebView
            // evaluated.
            bridge = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(bridge.contains("window.nuva = {"));
        // This WebView runs start scripts as each page starts.
        shadow.getWebViewClient().onPageStarted(webView.platformWebView, url, null);
        // The whole asset text is evaluated, unchanged, as the page starts.
        assertEquals(bridge, shadow.getLastEvaluatedJavascript());

        // Its first call, as nuva.call sends it.
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, url, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"runtime.info\",\"callbackId\":\"1\",\"jsonArgs\":\"{}\"}}", null);
        // A reply carries 0 as its first argument, the callback id "1", status "1" and the API's
        // result.
        assertEquals("window.nuva&&window.nuva.__js_port__(0,\"1\",{\"__status__\":\"1\",\"__message__\":{\"status\":\"active\"}})",
                shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeRefusesOtherHostsUnknownApisAndUnknownActions() {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        // No URL is loaded; only the bridge of this view is exercised.
        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        String page = BackendTestSession.server().baseUrl() + "/pages/rules.html";

        // A page on a host other than the backend's: the test expects status "2" with error 4 for
        // callback "a".
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, "https://other.example/page.html", LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"runtime.info\",\"callbackId\":\"a\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"a\",{\"__status__\":\"2\",\"__message__\":{\"error\":4"));

        // Same host as the backend but an API nobody registered: error 3 for callback "b".
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"no.such.api\",\"callbackId\":\"b\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"b\",{\"__status__\":\"2\",\"__message__\":{\"error\":3"));

        // A known API whose _action is not handled: error 2 for callback "c".
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"runtime.h5nuvabridge.exec\",\"callbackId\":\"c\",\"jsonArgs\":\"{\\\"_action\\\":\\\"nothing\\\"}\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"c\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));
    }

    @Test
    public void aChannelEventReachesThePagesNuvaPort() throws Exception {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // As MinutesSummaryChannel sends a playback change to the summary page.
        webView.emitBridgeEvent("dingminutes.detail", "playbackDurationChanged", new org.json.JSONObject().put("duration", 42), false);
        String script = shadowOf(webView.platformWebView).getLastEvaluatedJavascript();
        // Events are guarded by a window.nuva check and use 1 as the first argument with the name
        // dtChannelEvent, unlike replies.
        assertTrue(script, script.startsWith("if (window.nuva) {try{ window.nuva.__js_port__(1,\"dtChannelEvent\",{"));
        // The event name and the payload both appear inside the script's JSON.
        assertTrue(script, script.contains("\"eventName\":\"playbackDurationChanged\"") && script.contains("{\"duration\":42}"));
    }

    @Test
    public void startRegistersTheAppsUtilModuleWhoseGraySwitchNeedsAKey() {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        // Dark-mode support is switched on first, so the answer at the end can show true.
        SwitchConfig2.INSTANCE.setDarkModeSupport(true);
        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        String page = BackendTestSession.server().baseUrl() + "/pages/util.html";

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"internal.util.graySwitchLemon\",\"callbackId\":\"d\",\"jsonArgs\":\"{}\"}}", null);
        // Without a key the call is refused with error 2.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"d\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"internal.util.graySwitchLemon\",\"callbackId\":\"e\",\"jsonArgs\":\"{\\\"key\\\":\\\"supports_dark_mode\\\"}\"}}", null);
        // With the key the reply has status "1" and maps the key to the value set above.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"e\",{\"__status__\":\"1\",\"__message__\":{\"supports_dark_mode\":true}"));
    }
}
