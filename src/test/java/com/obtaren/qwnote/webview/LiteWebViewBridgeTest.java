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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * SH6: the start warms up the dedicated web page; a page of the backend stand-in opened the way
 * the app opens web pages loads in a LiteWebView, and its JS bridge call is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteWebViewBridgeTest {

    @After
    public void tearDown() {
        BackendTestSession.reset();
    }

    /** Plays the browser: fetches the page and returns the JS bridge call it makes on load. */
    private static String bridgeCallOf(String url) throws Exception {
        OkHttpClient client = TrustedCertificates.apply(new OkHttpClient.Builder()).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            Matcher call = Pattern.compile("<script id=\"bridge-call\" type=\"application/json\">(.*?)</script>").matcher(response.body().string());
            assertTrue(call.find());
            return call.group(1);
        }
    }

    @Test
    public void startWarmsUpAndAStandInPageGetsItsBridgeCallAnswered() throws Exception {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiteWebView warm = QNWebViewFactory.create(host, QNWebUrls.INSTANCE.getQwenAppUrl());
        assertEquals(QNWebUrls.INSTANCE.getPreloadUrl(), shadowOf(warm.platformWebView).getLastLoadedUrl());

        String url = BackendTestSession.server().baseUrl() + "/pages/bridge.html";
        LiteWebViewNavigator.INSTANCE.open(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiteWebViewActivity page = Robolectric.buildActivity(LiteWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiteWebView webView = liteWebViewIn(page.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        assertEquals(url, shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, url, LiteJsBridge.NUVA_EXEC_ACTION, bridgeCallOf(url), null);
        assertEquals("window.nuva&&window.nuva.__js_port__(0,\"bridge.html\",{\"__status__\":\"1\",\"__message__\":{\"status\":\"active\"}})",
                shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeRefusesOtherHostsUnknownApisAndUnknownActions() {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        String page = BackendTestSession.server().baseUrl() + "/pages/rules.html";

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, "https://other.example/page.html", LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"runtime.info\",\"callbackId\":\"a\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"a\",{\"__status__\":\"2\",\"__message__\":{\"error\":4"));

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"no.such.api\",\"callbackId\":\"b\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"b\",{\"__status__\":\"2\",\"__message__\":{\"error\":3"));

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
        assertTrue(script, script.startsWith("if (window.nuva) {try{ window.nuva.__js_port__(1,\"dtChannelEvent\",{"));
        assertTrue(script, script.contains("\"eventName\":\"playbackDurationChanged\"") && script.contains("{\"duration\":42}"));
    }

    @Test
    public void startRegistersTheAppsUtilModuleWhoseGraySwitchNeedsAKey() {
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        SwitchConfig2.INSTANCE.setDarkModeSupport(true);
        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        String page = BackendTestSession.server().baseUrl() + "/pages/util.html";

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"internal.util.graySwitchLemon\",\"callbackId\":\"d\",\"jsonArgs\":\"{}\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"d\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));

        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"internal.util.graySwitchLemon\",\"callbackId\":\"e\",\"jsonArgs\":\"{\\\"key\\\":\\\"supports_dark_mode\\\"}\"}}", null);
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"e\",{\"__status__\":\"1\",\"__message__\":{\"supports_dark_mode\":true}"));
    }
}
