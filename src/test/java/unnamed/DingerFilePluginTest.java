/*
 * Tests the page-facing recorder-file bridge end to end. A page call is sent as a JS prompt to the
 * web view's chrome client, and the reply is read from the scripts RecordingWebView has captured,
 * matched by callback id. Each test starts HomeBackend with a StandInRecorder, adds recordings,
 * then lists and deletes files, or generates minutes, or syncs a file and then plays, exports and
 * clips it. The clip runs through a real DingerClipActivity whose result is fed back to the page
 * activity before the page's reply is read. The captured scripts are shared static state, cleared
 * after each test together with stopping the backend.
 */
package unnamed;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.dinger.DingerAudioPlayer;
import com.obtaren.qwnote.dinger.DingerAudioPlayerTest;
import com.obtaren.qwnote.saas.clip.DingerClipActivity;
import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.QNWebViewFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInRecorder;

/**
 * The start registers the pages' recorder-file module (internal.dinger): a page lists the files on the
 * bound recorder through the app's recorder module, deletes one, syncs one, plays, exports and clips it, and
 * generates minutes of one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DingerFilePluginTest.RecordingWebView.class, DingerAudioPlayerTest.AudioTrackWithParams.class})
public class DingerFilePluginTest {

    /** Keeps every script the page was sent: the channel's events (uploads, sync) would hide a reply. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static and thread-safe, so that scripts evaluated from any web view in the test are seen
         * by replyTo.
         */
        static final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded before the normal shadow handling runs, so a reply is kept
            // even when later events follow it.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    // Idles the main looper on each poll, because replies are posted to it, and returns the first
    // script that carries the callback id followed by a comma.
    private static String replyTo(String callbackId) {
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return RecordingWebView.scripts.stream().anyMatch(script -> script.contains("\"" + callbackId + "\","));
        });
        return RecordingWebView.scripts.stream().filter(script -> script.contains("\"" + callbackId + "\",")).findFirst().get();
    }

    private ShadowWebView shadow;
    private LiteWebView webView;

    // The API name is prefixed with internal.dinger., and the JSON arguments have their quotes
    // escaped so that they sit as a string inside the prompt's JSON.
    private String call(String api, String callbackId, String jsonArgs) {
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, HomeBackend.server().baseUrl() + "/pages/files.html",
                LiteJsBridge.NUVA_EXEC_ACTION, "{\"args\":{\"api\":\"internal.dinger." + api + "\",\"callbackId\":\"" + callbackId
                        + "\",\"jsonArgs\":\"" + jsonArgs.replace("\"", "\\\"") + "\"}}", null);
        return replyTo(callbackId);
    }

    @After
    public void tearDown() {
        RecordingWebView.scripts.clear();
        HomeBackend.stop();
    }

    @Test
    public void aPageListsTheBoundRecordersFiles() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DFP1", 0x4478, 0x569, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:44");
        long first = recorder.addRecording(3);
        long second = recorder.addRecording(1);
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);

        // Two recordings, of 3 and 1, are listed in the order they were added.
        String reply = call("getFileListFromDinger", "a", "{}");
        assertTrue(reply, reply.contains("\"a\",{\"__status__\":\"1\""));
        JSONObject page = new JSONObject(reply.substring(reply.indexOf("{\"fileList\""), reply.lastIndexOf("}") + 1));
        JSONArray files = page.getJSONArray("fileList");
        assertEquals(2, files.length());
        assertEquals(first, files.getJSONObject(0).getLong("fid"));
        assertEquals(second, files.getJSONObject(1).getLong("fid"));
        assertFalse(files.getJSONObject(0).getBoolean("hasSynced"));
        // The unsynced total is 3 + 1 = 4, since neither recording has been synced.
        assertEquals(4, page.getLong("unsyncedTotalDuration"));
        // The cursor is the fid of the last file in this page.
        assertEquals(second, page.getLong("cursor"));

        // A device id other than the connected recorder's is refused.
        String refused = call("getFileListFromDinger", "b", "{\"deviceId\":\"another\"}");
        // The refusal carries status 2 and error 2.
        assertTrue(refused, refused.contains("\"b\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));

        // The page deletes one recording on the recorder.
        String deleted = call("dingerFileOperation", "d", "{\"operationName\":\"deleteFiles\",\"fidList\":[" + second + "]}");
        // The deleted fid comes back in successList, and only the first recording stays on the
        // recorder.
        assertTrue(deleted, deleted.contains("\"successList\":[" + second + "]"));
        assertEquals(java.util.Set.of(first), recorder.files.keySet());
    }

    /** A page generates minutes of a recording still on the recorder: synced, uploaded, minutes made on the backend. */
    @Test
    public void aPageGeneratesMinutesOfARecordingStillOnTheRecorder() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DFP3", 0x447a, 0x56b, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:46");
        long fid = recorder.addRecording(3);
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);
        String deviceId = session.getDeviceId();

        // The call names the recording by the connected recorder's device id and its fid.
        String reply = call("generateMinute", "g", "{\"deviceId\":\"" + deviceId + "\",\"fid\":" + fid + "}");
        assertTrue(reply, reply.contains("\"g\",{\"__status__\":\"1\""));
        // The backend's minutes entry is found by its fid and by a taskUuid that appears in the
        // reply.
        com.alibaba.fastjson.JSONObject minutes = HomeBackend.server().minutes.values().stream()
                .filter(m -> m.getLongValue("fid") == fid && reply.contains(m.getString("taskUuid"))).findFirst().get();
        assertTrue(reply, reply.contains("\"minutesId\":\"" + minutes.getString("taskUuid") + "\""));
        // The recording's audio must be stored on the backend under the minutes' audioKey.
        assertTrue(HomeBackend.server().files.containsKey(minutes.getString("audioKey")));
        // The local record of the recording is marked with the minutes id.
        assertEquals(minutes.getString("taskUuid"), AppState.cloudFileService.findBoundDevice(deviceId, fid).minutesId);
        // The entry is removed from the backend's minutes map once the checks are done.
        HomeBackend.server().minutes.remove(minutes.getString("taskUuid"));
    }

    @Test
    public void aPageSyncsARecordingThenPlaysExportsAndClipsIt() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DFP2", 0x4479, 0x56a, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:45");
        long fid = recorder.addRecording(6);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts LiteWebViewActivity from the host, and that intent is built into a
        // real activity, so results can be delivered to it later.
        LiteWebViewNavigator.INSTANCE.open(host, HomeBackend.server().baseUrl() + "/pages/files.html");
        org.robolectric.android.controller.ActivityController<LiteWebViewActivity> pageController =
                Robolectric.buildActivity(LiteWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LiteWebViewActivity pageScreen = pageController.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's web view is looked up in the activity's view tree.
        webView = liteWebViewIn(pageScreen.getWindow().getDecorView());
        shadow = shadowOf(webView.platformWebView);

        // The sync's reply only confirms the request; the wait below is for the synced file on
        // disk.
        call("dingerFileOperation", "a", "{\"operationName\":\"syncFiles\",\"fidList\":[" + fid + "]}");
        String deviceId = session.getDeviceId();
        // Waits until the index has a record for the fid and its file path points to an existing
        // file.
        HomeBackend.waitFor(() -> AppState.cloudFileService.findBoundDevice(deviceId, fid) != null
                && new java.io.File(AppState.cloudFileService.findBoundDevice(deviceId, fid).filePath).isFile());
        String localPath = AppState.cloudFileService.findBoundDevice(deviceId, fid).filePath;

        // The page plays the synced recording (found by device id and fid), then stops it.
        String played = call("audio", "p", "{\"action\":\"play\",\"deviceId\":\"" + deviceId + "\",\"fid\":" + fid + "}");
        assertTrue(played, played.contains("\"p\",{\"__status__\":\"1\",\"__message__\":{\"state\":\"playing\""));
        // Playing also sends an audio_play event to the page.
        assertTrue(RecordingWebView.scripts.stream().anyMatch(script -> script.contains("\"eventName\":\"audio_play\"")));
        String stopped = call("audio", "s", "{\"action\":\"stop\"}");
        assertTrue(stopped, stopped.contains("\"s\",{\"__status__\":\"1\""));
        // After stop, the shared player's snapshot shows IDLE.
        assertEquals(PlaybackStatus.IDLE, DingerAudioPlayer.instance.snapshot().status);

        // The page exports the synced recording as WAV.
        String exported = call("fileOperation", "e", "{\"operationName\":\"exportFile\",\"deviceId\":\"" + deviceId
                + "\",\"fileList\":[{\"fid\":" + fid + "}],\"exportType\":\"wav\"}");
        // The export replies later than the call returns, so this waits for reply e with a
        // filePath.
        HomeBackend.waitFor(() -> RecordingWebView.scripts.stream().anyMatch(script -> script.contains("\"e\",{\"__status__\":\"1\",\"__message__\":{\"filePath\"")));
        exported = RecordingWebView.scripts.stream().filter(script -> script.contains("{\"filePath\"")).findFirst().get();
        // The object is cut from the first {"filePath" up to the next closing brace, then parsed.
        String wav = new JSONObject(exported.substring(exported.indexOf("{\"filePath\""), exported.indexOf("}") + 1)).getString("filePath");
        // More than the canonical 44-byte WAV header, so the export holds audio samples.
        assertTrue(wav, wav.endsWith(".wav") && new java.io.File(wav).length() > 44);

        // navToClip is sent directly rather than through call, because its reply is only made
        // after the clip activity returns a result.
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, HomeBackend.server().baseUrl() + "/pages/files.html",
                LiteJsBridge.NUVA_EXEC_ACTION, "{\"args\":{\"api\":\"internal.dinger.navToClip\",\"callbackId\":\"c\",\"jsonArgs\":\""
                        + ("{\"fid\":" + fid + ",\"deviceId\":\"" + deviceId + "\",\"localPath\":\"" + localPath
                        + "\",\"fileName\":\"Meeting\"}").replace("\"", "\\\"") + "\"}}", null);
        // The bridge starts DingerClipActivity for a result from the page activity.
        ShadowActivity.IntentForResult request = shadowOf(pageScreen).getNextStartedActivityForResult();
        assertEquals(DingerClipActivity.class.getName(), request.intent.getComponent().getClassName());
        DingerClipActivity clip = Robolectric.buildActivity(DingerClipActivity.class, request.intent).setup().get();
        // The save button is only enabled once the clip screen has loaded the recording.
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return clip.findViewById(R.id.dinger_clip_save).isEnabled();
        });
        ((EditText) clip.findViewById(R.id.dinger_clip_start)).setText("1");
        ((EditText) clip.findViewById(R.id.dinger_clip_end)).setText("5");
        // A clip from second 1 to second 5 is 5 − 1 = 4 s long.
        clip.findViewById(R.id.dinger_clip_save).performClick();
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return clip.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());

        // The clip's result is handed to the page activity, which then answers callback c.
        shadowOf(pageScreen).receiveResult(request.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        String clipped = replyTo("c");
        assertTrue(clipped, clipped.contains("\"c\",{\"__status__\":\"1\",\"__message__\":{\"hasNewFile\":true}"));
        // The clip is a new recording of the recorder, 4 s long.
        java.util.List<ManagedMinutesFile> files = AppState.cloudFileService.queryFiles(
                new DingerFileQuery(deviceId, 0L, 100, false, -1L, false, false, false, false, false, 544, null)).fileList;
        // The new file has a fid other than the source's and lasts 4000 ms, the 4 s clip.
        assertTrue(String.valueOf(files), files.stream().anyMatch(file -> file.fid != fid && file.durationMs == 4000L));
        // The page activity is paused, stopped and destroyed at the end of the test.
        pageController.pause().stop().destroy();
    }
}
