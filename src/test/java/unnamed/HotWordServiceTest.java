/*
 * Drives the app from a home row into a minutes detail page against the local BackendServer, opens
 * the find panel from the title bar's menu, and runs replace-all with the hot-word box checked.
 * OpenItemAction turns the home row into the detail activity's start intent. The test waits for
 * the server's detail and its tabs before it touches any view. The server's per-account hotWords
 * map is the shared state checked at the end. The teardown destroys the page first, then stops the
 * backend and clears AppState's service.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * On a minutes page opened from home, the find panel's replace with "add as hot word" checked
 * adds the replacement as a personal hot word (AppState's HotWordService), kept for the account on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HotWordServiceTest {
    private final BackendServer server = HomeBackend.server();
    /**
     * Null until the test builds the page, so release skips the lifecycle teardown when the test
     * failed before that point.
     */
    private org.robolectric.android.controller.ActivityController<MinutesDetailActivity> page;

    @After
    public void release() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        HomeBackend.stop();
        // Clears the static service so the next test does not pick up this run's instance.
        AppState.hotWordService = null;
    }

    @Test
    public void aReplacementCheckedAsHotWordIsKeptForTheAccount() {
        BackendServer.Account account = HomeBackend.start();
        // Drops any words already kept for this account, so the final list can only hold this
        // run's replacement.
        server.hotWords.remove(account.accountId);
        JSONObject minutes = server.addMinutes(account.accountId, "Budget call");
        // Status 14 and a summary page address are put on the server's record before the page
        // opens, so the detail it loads carries them.
        minutes.put("status", 14);
        minutes.put("summaryUrl", server.baseUrl() + "/pages/summary.html");
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = minutes.getString("taskUuid");
        row.title = "Budget call";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenItemAction(new View(home), row).invoke();
        // The detail page is built from the intent that the row's action started on the home
        // activity, not created directly.
        page = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MinutesDetailActivity detail = page.get();
        MinutesDetailFragment content = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        // Views are looked up only after the view model holds the detail and its tabs list is
        // non-empty.
        HomeBackend.waitFor(() -> content.detailViewModel().detailLive.getValue() != null && !content.detailViewModel().detail.tabs.isEmpty());
        // Runs the UI work that the load posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The title bar's action menu opens the page's find panel.
        detail.findViewById(R.id.action_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = SlideTagEditorFragmentTest.find(menu.getContentView(), detail.getString(R.string.action_refresh));
        assertNotNull("find panel item", item);
        // The view found by its label is climbed up to the first ancestor with a click listener,
        // the row that acts on a tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = content.requireView().findViewById(R.id.find_in_page_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());

        ((EditText) panel.findViewById(R.id.qns_transcript_search_input)).setText("Quen");
        ((EditText) panel.findViewById(R.id.qns_transcript_replace_input)).setText("Qwen");
        ((CheckBox) panel.findViewById(R.id.qns_transcript_hotword_checkbox)).setChecked(true);
        // With the search text "Quen", the replacement "Qwen" and the box checked, replace-all is
        // the step that sends the word to the server.
        panel.findViewById(R.id.qns_transcript_replace_all_button).performClick();
        // The server makes the account's list, then adds the words to it, on its own thread.
        HomeBackend.waitFor(() -> !server.hotWords.getOrDefault(account.accountId, java.util.List.of()).isEmpty());
        // Exactly one word is kept, and it is the replacement rather than the searched text.
        assertEquals(java.util.List.of("Qwen"), server.hotWords.get(account.accountId));
    }
}
