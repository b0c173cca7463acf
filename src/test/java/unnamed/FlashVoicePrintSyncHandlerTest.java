/*
 * Runs the push path through the backend. A DetailBackendSession adds a minutes record to the
 * server, and the detail screen is opened for it through OpenItemAction. The code then waits until
 * the detail view model has content and the summary fragment's tab controller exists. Next it
 * pushes one batch of client events through DetailRpcs. Finally it checks what the dispatcher's
 * listeners heard and which script reached the summary page's web view. Listeners are added inside
 * the test and removed in release, together with FlashDetailChannel's static latestEvent and the
 * backend session.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.DetailRpcs;

/**
 * The backend's client events for a minutes ("doc.transcribe" 86003), heard from the app's
 * start (AppState.start registers FlashVoicePrintSyncHandler), reach the summary page of the minutes
 * opened from its row and the task/title listeners; a batch's repeated speaker list update is handled once.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashVoicePrintSyncHandlerTest {
    /**
     * Copy-on-write, so callbacks on other threads can append while the test thread polls the list
     * in waitFor.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final MinutesStatusPushDispatcher.TitleListener titles = (uuid, title) -> heard.add("title " + uuid + " " + title);
    private final MinutesStatusPushDispatcher.PushListener tasks = new MinutesStatusPushDispatcher.PushListener() {
        @Override public void onTaskStart(String uuid) { heard.add("start " + uuid); }
        @Override public void onFileInfo(String uuid, HardwareFileInfoModel info) { heard.add("file " + uuid); }
        // A speaker list update arrives as onProgress, with the event's taskId as the progress
        // value; it is recorded as "speakers" for that reason.
        @Override public void onProgress(long progress, String uuid) { heard.add("speakers " + uuid + " " + progress); }
        @Override public void onTaskFinish(String uuid) { heard.add("finish " + uuid); }
        @Override public void onTaskError(String uuid) { heard.add("error " + uuid); }
        @Override public void onTaskPause(String uuid) { heard.add("pause " + uuid); }
        @Override public void onTaskCancel(String uuid) { heard.add("cancel " + uuid); }
    };

    @After
    public void release() {
        MinutesStatusPushDispatcher.INSTANCE.removeTitleListener(titles);
        MinutesStatusPushDispatcher.INSTANCE.removeTaskListener(tasks);
        // latestEvent is static, so an event kept from this test would otherwise be seen by later
        // ones.
        FlashDetailChannel.latestEvent = null;
        BackendTestSession.reset();
    }

    private static JSONObject event(String nameSpace, String eventName, String uuid) {
        // With true, fastjson keeps keys in insertion order.
        JSONObject event = new JSONObject(true);
        event.put("nameSpace", nameSpace);
        event.put("eventName", eventName);
        event.put("uuid", uuid);
        return event;
    }

    @Test
    public void aMinutesChangedElsewhereReachesItsOpenPage() {
        DetailBackendSession session = DetailBackendSession.start(BackendTestSession.server());
        // Listeners are added only after the session has started, so anything the start itself
        // dispatches is not recorded.
        MinutesStatusPushDispatcher.INSTANCE.addTitleListener(titles);
        MinutesStatusPushDispatcher.INSTANCE.addTaskListener(tasks);
        // The minutes opened from its row: its summary tab's page is joined to its channel (MinutesSummaryFragment).
        String uuid = session.server.addMinutes(session.account.accountId, "Planning").getString("taskUuid");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = uuid;
        new OpenItemAction(new View(home), row).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MinutesDetailFragment page = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        // Both conditions are awaited before the summary child fragment is looked up by
        // TAG_SUMMARY.
        DetailBackendSession.waitFor(() -> page.detailViewModel().loadStateLive.getValue() == LoadState.CONTENT
                && !page.detailViewModel().detail.tabs.isEmpty());
        MinutesSummaryFragment summary = (MinutesSummaryFragment) page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_SUMMARY);
        // Its web view is read only once tabController is set.
        DetailBackendSession.waitFor(() -> summary.tabController != null);
        LiteWebView webView = summary.webView;

        JSONObject speakers = event("MinutesNotifyClientEvent", "speaker_list_updated", uuid);
        // This taskId comes back as the progress value: 7 gives "speakers <uuid> 7".
        speakers.put("taskId", 7L);
        JSONObject title = event("MinutesTitleChange", "title_change", uuid);
        JSONObject extend = new JSONObject();
        extend.put("title", "Renamed on the web");
        title.put("extend", extend);
        // One batch: a speaker list update sent twice, then the title changed on the web.
        assertFalse(DetailRpcs.pushClientEvents(session.server, session.account.accountId, speakers, speakers, title).isEmpty());

        // Waits for the title because it is last in the batch. The exact list after that shows one
        // speaker update, not two, and no other task callback.
        DetailBackendSession.waitFor(() -> heard.contains("title " + uuid + " Renamed on the web"));
        assertEquals(List.of("speakers " + uuid + " 7", "title " + uuid + " Renamed on the web"), heard);
        // The last script run in the summary page is a notifyClientEvent carrying the new title.
        String sent = shadowOf(webView.platformWebView).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("notifyClientEvent") && sent.contains("Renamed on the web"));
    }
}
