/*
 * Drives the detail screen's find-in-page panel against a real summary page under Robolectric. A
 * signed-in session opens task "m-42" in MinutesDetailActivity, inflates the layout holding the
 * panel, opens the summary URL in a LiteWebViewActivity, and attaches a FlashDetailChannel for the
 * same uuid to that web view. What the presenter sends is read back as the last JavaScript the
 * shadow web view evaluated. The page's replies are injected through the web chrome client's JS
 * prompt hook. Static listeners and the backend session are shared across tests, so tearDown
 * clears them.
 */
package unnamed;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import kotlin.Unit;

/**
 * Search in the summary page: the detail screen's find-in-page panel sends the keyword to the
 * summary page over FlashDetailChannel, shows the counts the page reports back and steps through
 * the matches.
 */
@RunWith(RobolectricTestRunner.class)
public class FindInPagePresenterTest {
    /**
     * Kept in a field so tearDown can detach it even when an assertion fails partway through.
     */
    private FlashDetailChannel channel;

    @After
    public void tearDown() {
        // Null when the test stops before the channel is created, so detaching is skipped then.
        if (channel != null) {
            channel.detachWebView();
        }
        // searchListeners is static, so a presenter registered in one test would otherwise still
        // receive search results in the next.
        FlashDetailChannel.searchListeners.clear();
        BackendTestSession.reset();
    }

    /** The page publishes an event on its channel through the JS bridge. */
    private static void pagePublishes(LiteWebView webView, String url, String event, JSONObject data) throws Exception {
        // Packs the event the way the bridge reads it: namespace, event name and payload go into
        // jsonArgs as a string, nested in the args of an internal.channel.publish call.
        JSONObject params = new JSONObject().put("namespace", "flash_minutes").put("eventName", event).put("data", data);
        JSONObject args = new JSONObject().put("api", "internal.channel.publish").put("callbackId", "p").put("jsonArgs", params.toString());
        // Calls onJsPrompt directly with the bridge's exec action, as the page's script would,
        // instead of running JavaScript in the shadow web view.
        shadowOf(webView.platformWebView).getWebChromeClient().onJsPrompt(webView.platformWebView, url, LiteJsBridge.NUVA_EXEC_ACTION,
                new JSONObject().put("args", args).toString(), null);
        // Drains the main looper so the handlers the bridge posts have run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKeywordGoesToTheSummaryPageAndItsMatchesAreStepped() throws Exception {
        BackendTestSession.signIn();
        // A plain activity serves only as the starting point; the intent OpenItemAction starts
        // from it is taken from its shadow and used to build the detail activity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = "m-42";
        new OpenItemAction(new View(home), task).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The detail page's layout, with its find-in-page panel, as MinutesDetailFragment inflates it.
        View page = LayoutInflater.from(detail).inflate(R.layout.obtaren_res_0x7f270020, detail.findViewById(R.id.minutes_detail_container), true);

        // The summary page in a LiteWebView, joined to the task's channel.
        String url = BackendTestSession.server().baseUrl() + "/pages/summary.html";
        // open starts an activity rather than returning a view, so the intent it started is read
        // from the detail activity's shadow.
        LiteWebViewNavigator.INSTANCE.open(detail, url);
        LiteWebViewActivity web = Robolectric.buildActivity(LiteWebViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiteWebView webView = liteWebViewIn(web.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView.platformWebView);
        // Uses the same uuid as the task and the presenter's supplier, so outgoing messages and
        // incoming results agree on taskUuid.
        channel = new FlashDetailChannel("m-42");
        channel.attachWebView(webView);

        // A one-element array lets the lambda count calls to the presenter's second callback.
        int[] pauses = {0};
        // The second callback is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        FindInPagePresenter presenter = new FindInPagePresenter(page.findViewById(R.id.find_in_page_panel), () -> "m-42", () -> {
            pauses[0]++;
            return Unit.INSTANCE;
        });
        // show(false) should call the pause callback exactly once; the count is checked only after
        // the looper drains.
        presenter.show(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pauses[0]);

        // Setting the text alone sends the search, with no button press. The outgoing script
        // carries the event name, the keyword and the task uuid.
        presenter.searchInput.setText("sync");
        String sent = shadow.getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("searchStateChange") && sent.contains("\"keyword\":\"sync\"") && sent.contains("\"taskUuid\":\"m-42\""));

        // A result for another keyword is stale and dropped; the one for "sync" sets the counts.
        pagePublishes(webView, url, "setSearchResult", new JSONObject().put("taskUuid", "m-42").put("tabId", "summary").put("keyword", "syn")
                .put("searchResultsNum", 9).put("index", 1));
        // The keyword "syn" differs from the current "sync", so the result is dropped and
        // matchCount stays at 0.
        assertEquals(0, presenter.matchCount);
        pagePublishes(webView, url, "setSearchResult", new JSONObject().put("taskUuid", "m-42").put("tabId", "summary").put("keyword", "sync")
                .put("searchResultsNum", 3).put("index", 1));
        // The label reads index/total: index 1 with searchResultsNum 3 gives "1/3".
        assertEquals("1/3", presenter.searchCount.getText().toString());

        // Next moves the index up locally and also tells the page through searchResultIndexChange
        // with the new index.
        presenter.nextButton.performClick();
        assertEquals("2/3", presenter.searchCount.getText().toString());
        sent = shadow.getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("searchResultIndexChange") && sent.contains("\"index\":2"));
        // Starting from 2/3, the first of these clicks reaches 3/3 and the second leaves it there.
        presenter.nextButton.performClick();
        presenter.nextButton.performClick();
        // No wrap-around past the last match.
        assertEquals("3/3", presenter.searchCount.getText().toString());
    }
}
