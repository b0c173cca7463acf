package unnamed;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.DetailRpcs;

/**
 * ND10: the backend's client events for a minutes ("doc.transcribe" 86003), heard from the app's
 * start (AppState.start registers FlashVoicePrintSyncHandler), reach the open summary page and the
 * task/title listeners; a batch's repeated speaker list update is handled once.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashVoicePrintSyncHandlerTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final MinutesStatusPushDispatcher.TitleListener titles = (uuid, title) -> heard.add("title " + uuid + " " + title);
    private final MinutesStatusPushDispatcher.PushListener tasks = new MinutesStatusPushDispatcher.PushListener() {
        @Override public void onTaskStart(String uuid) { heard.add("start " + uuid); }
        @Override public void onFileInfo(String uuid, HardwareFileInfoModel info) { heard.add("file " + uuid); }
        @Override public void onProgress(long progress, String uuid) { heard.add("speakers " + uuid + " " + progress); }
        @Override public void onTaskFinish(String uuid) { heard.add("finish " + uuid); }
        @Override public void onTaskError(String uuid) { heard.add("error " + uuid); }
        @Override public void onTaskPause(String uuid) { heard.add("pause " + uuid); }
        @Override public void onTaskCancel(String uuid) { heard.add("cancel " + uuid); }
    };
    private FlashDetailChannel channel;

    @After
    public void release() {
        MinutesStatusPushDispatcher.INSTANCE.removeTitleListener(titles);
        MinutesStatusPushDispatcher.INSTANCE.removeTaskListener(tasks);
        if (channel != null) {
            channel.detachWebView();
        }
        FlashDetailChannel.latestEvent = null;
        BackendTestSession.reset();
    }

    private static JSONObject event(String nameSpace, String eventName, String uuid) {
        JSONObject event = new JSONObject(true);
        event.put("nameSpace", nameSpace);
        event.put("eventName", eventName);
        event.put("uuid", uuid);
        return event;
    }

    @Test
    public void aMinutesChangedElsewhereReachesItsOpenPage() {
        DetailBackendSession session = DetailBackendSession.start(BackendTestSession.server());
        MinutesStatusPushDispatcher.INSTANCE.addTitleListener(titles);
        MinutesStatusPushDispatcher.INSTANCE.addTaskListener(tasks);
        // The summary page of minutes m-7 in a LiteWebView, joined to its channel as MinutesSummaryFragment does.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiteWebViewNavigator.INSTANCE.open(home, session.server.baseUrl() + "/pages/summary.html");
        LiteWebViewActivity web = Robolectric.buildActivity(LiteWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiteWebView webView = liteWebViewIn(web.getWindow().getDecorView());
        channel = new FlashDetailChannel("m-7");
        channel.attachWebView(webView);

        JSONObject speakers = event("MinutesNotifyClientEvent", "speaker_list_updated", "m-7");
        speakers.put("taskId", 7L);
        JSONObject title = event("MinutesTitleChange", "title_change", "m-7");
        JSONObject extend = new JSONObject();
        extend.put("title", "Renamed on the web");
        title.put("extend", extend);
        // One batch: a speaker list update sent twice, then the title changed on the web.
        assertFalse(DetailRpcs.pushClientEvents(session.server, session.account.accountId, speakers, speakers, title).isEmpty());

        DetailBackendSession.waitFor(() -> heard.contains("title m-7 Renamed on the web"));
        assertEquals(List.of("speakers m-7 7", "title m-7 Renamed on the web"), heard);
        String sent = shadowOf(webView.platformWebView).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("notifyClientEvent") && sent.contains("Renamed on the web"));
    }
}
