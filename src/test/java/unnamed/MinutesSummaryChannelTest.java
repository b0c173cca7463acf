/*
 * Signs in, opens the detail screen for task m-7, opens a web page through LiteWebViewNavigator,
 * and attaches a MinutesSummaryChannel for m-7 to the page's web view. Page events are injected by
 * feeding bridge prompts to the web view's chrome client, and the listener records what the
 * channel passes on. The checks are that only m-7 events arrive, a negative seek becomes 0, the
 * task's detail is sent to the page, and nothing arrives after detach. The @After resets
 * BackendTestSession so that the sign-in does not carry over to other tests.
 */
package unnamed;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The summary page's bridge: the page's events for this minutes reach the detail screen (a
 * negative seek as 0, other minutes' events not at all), and the minutes' detail goes to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesSummaryChannelTest {

    @org.junit.After
    public void release() {
        BackendTestSession.reset();
    }

    /**
     * Nests the event in two layers: namespace, event name and data go as a string into jsonArgs
     * of an internal.channel.publish call, which is wrapped under args.
     */
    private static void pagePublishes(LiteWebView webView, String url, String event, JSONObject data) throws Exception {
        JSONObject params = new JSONObject().put("namespace", "dingminutes.detail").put("eventName", event).put("data", data);
        JSONObject args = new JSONObject().put("api", "internal.channel.publish").put("callbackId", "p").put("jsonArgs", params.toString());
        // Calling onJsPrompt on the chrome client delivers the bridge message with the exec action
        // constant, as a prompt from page script would.
        shadowOf(webView.platformWebView).getWebChromeClient().onJsPrompt(webView.platformWebView, url, LiteJsBridge.NUVA_EXEC_ACTION,
                new JSONObject().put("args", args).toString(), null);
        // Idling the main looper lets the dispatch reach the listener before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePagesEventsForThisMinutesReachTheScreenAndItsDetailReachesThePage() throws Exception {
        BackendTestSession.signIn(); // the detail screen asks the server through LiteRPC
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = "m-7";
        task.title = "Design review";
        new OpenItemAction(new View(home), task).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String url = BackendTestSession.server().baseUrl() + "/pages/summary.html";
        LiteWebViewNavigator.INSTANCE.open(detail, url);
        // The navigator starts LiteWebViewActivity from the detail activity, and that started
        // intent builds it here.
        LiteWebViewActivity web = Robolectric.buildActivity(LiteWebViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The LiteWebView is found inside the activity's decor view; its platform web view is the
        // one whose chrome client takes the prompts.
        LiteWebView webView = liteWebViewIn(web.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView.platformWebView);

        List<String> heard = new ArrayList<>();
        MinutesSummaryChannel channel = new MinutesSummaryChannel("m-7", new MinutesSummaryChannel.Listener() {
            @Override public void onPageReady() { heard.add("ready"); }
            @Override public void onLoadingChanged(boolean loading) { heard.add("loading=" + loading); }
            @Override public void onSummaryGeneratingChanged(boolean generating) { heard.add("generating=" + generating); }
            @Override public void onPositionChanged(long positionMs) { heard.add("seek=" + positionMs); }
        });
        channel.attach(webView);

        pagePublishes(webView, url, "pageReady", new JSONObject().put("taskUuid", "m-7"));
        pagePublishes(webView, url, "seekTo", new JSONObject().put("taskUuid", "m-7").put("positionMs", -250));
        // This seek names m-8, so the channel for m-7 drops it.
        pagePublishes(webView, url, "seekTo", new JSONObject().put("taskUuid", "m-8").put("positionMs", 4000));
        pagePublishes(webView, url, "summaryGeneratingChanged", new JSONObject().put("taskUuid", "m-7").put("generating", true));
        // Of the four events, the m-8 seek is dropped and the -250 seek arrives as 0, which leaves
        // three entries in order.
        assertEquals(List.of("ready", "seek=0", "generating=true"), heard);

        // Handing the channel the m-7 task evaluates script on the web view that carries the
        // minutesDetailV2Response name and the task title.
        channel.onPortalTask("m-7", task);
        String sent = shadow.getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("minutesDetailV2Response") && sent.contains("Design review"));

        // After detach, a further pageReady for the same task adds nothing, so the count stays at
        // three.
        channel.detach();
        pagePublishes(webView, url, "pageReady", new JSONObject().put("taskUuid", "m-7"));
        assertEquals(3, heard.size());
    }
}
