/*
 * Starts AppState with release-build init parameters against the test backend, creates a
 * LiteWebView, and feeds its chrome client the JS prompt a page sends for the biz.util.ut bridge
 * call. After the main looper runs the queued work, the test checks that the JavaScript evaluated
 * back answers callback id "a" with a __status__ of "1". It also checks that the logs under the
 * "UT" tag carry the event key record_start and its from=page value.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.QNWebViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** A page's tracking event (biz.util.ut) reaches the app's tracker and the statistics channel. */
@RunWith(RobolectricTestRunner.class)
public class QwenMiniCoreTrackProviderTest {

    @Test
    public void aPagesTrackingEventReachesTheStatisticsChannel() {
        // Clearing the logs first keeps entries from earlier tests out of the "UT" search below.
        ShadowLog.clear();
        // The params AppBootstrap passes (a release build), against the backend stand-in.
        SdkConfig.SdkInitParams params = new SdkConfig.SdkInitParams(AppConfig.Environment.valueOf("RELEASE"), "<APP_ID>",
                null, null, "key-1", AppConfig.ReleaseChannel.RELEASE, AppConfig.AppMode.STANDARD,
                AppConfig.AppType.QWEN_NOTE_APP, null, false, 780, null);
        AppState.INSTANCE.start(BackendTestSession.configure(), params, null);
        LiteWebView webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        String page = BackendTestSession.server().baseUrl() + "/pages/track.html";

        // The prompt message is the bridge's exec action; jsonArgs is a JSON string nested inside
        // args and carries the event key and its value map.
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, page, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"biz.util.ut\",\"callbackId\":\"a\",\"jsonArgs\":\"{\\\"key\\\":\\\"record_start\\\",\\\"value\\\":{\\\"from\\\":\\\"page\\\"}}\"}}", null);
        // Idling the main looper runs the work queued on the main thread, so the evaluated
        // JavaScript and the logs exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"a\",{\"__status__\":\"1\""));
        StringBuilder hits = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UT")) {
            hits.append(item.msg).append('\n');
        }
        // The collected log text is the assertion message, so a failure shows everything that was
        // logged under "UT".
        assertTrue(hits.toString(), hits.toString().contains("record_start") && hits.toString().contains("from=page"));
    }
}
