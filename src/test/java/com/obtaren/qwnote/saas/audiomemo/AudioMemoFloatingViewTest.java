/*
 * Exercises the recorder memo flow against the shared home backend. Each test builds its own
 * StandInRecorder, starts it through HomeBackend, and watches the home screen's content view,
 * AppState.audioMemoRecorder and the server's missions map. Memos stored on the server are cleared
 * before and after each test. HomeBackend is stopped after each test, so every test starts its own
 * backend. The find helper locates the floating card and its parts by type, since the test uses no
 * view ids for them. The tests cover a normal memo, an offline memo, a dropped connection and
 * refused transcription.
 */
package com.obtaren.qwnote.saas.audiomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInRecorder;
import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.AudioWaveformView;
import unnamed.DingerAudioMemoSession;
import unnamed.DingerSession;
import unnamed.RecordingState;

/**
 * From the start: the bound recorder's memo key starts a memo; the app's recorder memo service
 * (AppState.audioMemoRecorder) transcribes its streamed audio and the floating card shows over the
 * home screen; the card's stop ends the memo on the recorder, whose audio is saved as an audio memo
 * on the server, and the card goes. A memo the recorder took while away is imported once it connects.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioMemoFloatingViewTest {
    /**
     * The server is shared across test classes, which is why its missions are cleared around every
     * test.
     */
    private final BackendServer server = HomeBackend.server();

    /** Memos other test classes left on the shared server are not this class's. */
    @Before
    public void clearMemos() {
        server.missions.clear();
    }

    @After
    public void release() {
        server.missions.clear();
        // Stopping the backend after each test lets the next test start one with its own recorder.
        HomeBackend.stop();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, which can be
     * the start view itself. It returns null if none is found; the waits use that null to see the
     * card appear and disappear.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRecordersMemoKeyShowsTheCardAndItsStopSavesTheMemo() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026MEMO", 0x4490, 0x56A, "0123456789abcdef");
        // The account is read first so the saved memo's ownerId can be checked against its
        // accountId.
        BackendServer.Account account = HomeBackend.server().account("1001");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:4C");
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        // The activity's content view is searched, because the floating card is added over the
        // home screen.
        View content = controller.get().findViewById(android.R.id.content);

        recorder.pressMemo();
        HomeBackend.waitFor(() -> find(content, AudioMemoFloatingView.class) != null);
        AudioMemoFloatingView card = find(content, AudioMemoFloatingView.class);
        // The card's first TextView must read "Voice memo|".
        assertEquals("Voice memo|", find(card, TextView.class).getText().toString());
        // The transcriber takes the recorder's stream once the server gave it its credentials.
        HomeBackend.waitFor(() -> "1".equals(recorder.settings.get("upload_stream")));
        // Recording is confirmed only after upload_stream is "1", meaning the transcriber has
        // taken the stream.
        HomeBackend.waitFor(() -> AppState.audioMemoRecorder.getConnection().getState() == RecordingState.RECORDING);

        // Clicking the waveform view acts as the card's stop button.
        find(card, AudioWaveformView.class).performClick();
        HomeBackend.waitFor(() -> server.missions.size() == 1);
        JSONObject memo = server.missions.values().iterator().next();
        assertEquals(account.accountId, memo.getString("ownerId"));
        // The saved memo must belong to the signed-in account and last at least 1000 ms.
        assertTrue(memo.getLongValue("durationMs") >= 1000L);
        HomeBackend.waitFor(() -> find(content, AudioMemoFloatingView.class) == null);
        // After saving, the card is removed, the memo connection is cleared, the recorder is back
        // to "idle", and upload_stream is "0" again.
        HomeBackend.waitFor(() -> AppState.audioMemoRecorder.getConnection() == null);
        assertEquals("idle", recorder.audioState);
        assertEquals("0", recorder.settings.get("upload_stream"));
        // The activity is taken through pause, stop and destroy so its card and listeners do not
        // carry into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aMemoTakenAwayFromThePhoneIsImportedOnceTheRecorderConnects() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026MEM4", 0x4493, 0x56A, "0123456789abcdef");
        // The offline memo of 2 is expected on the server with durationMs 2000.
        recorder.recordOfflineMemo(2);
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:4F");

        // A memo of an earlier case may still reach the server late on a loaded machine: look for this one.
        HomeBackend.waitFor(() -> server.missions.values().stream().anyMatch(m -> m.getLongValue("durationMs") == 2000L));
        // Once imported, the memo must be gone from the recorder's offline list.
        assertTrue(recorder.offlineMemos.isEmpty());
    }

    @Test
    public void aMemoWhoseRecorderDropsFailsAndIsNotSaved() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026MEM3", 0x4492, 0x56A, "0123456789abcdef");
        // The returned session is kept so the test can drop the recorder's connection.
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:4E");
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        View content = controller.get().findViewById(android.R.id.content);

        recorder.pressMemo();
        HomeBackend.waitFor(() -> find(content, AudioMemoFloatingView.class) != null);
        // The connection is taken before the drop, because the memo service clears its reference
        // once the memo fails.
        DingerAudioMemoSession memo = AppState.audioMemoRecorder.getConnection();
        session.disconnect();
        HomeBackend.waitFor(() -> find(content, AudioMemoFloatingView.class) == null);
        // A dropped recorder ends the memo as FAILED with DISCONNECTED_CODE, clears the service's
        // connection and saves nothing on the server.
        assertEquals(RecordingState.FAILED, memo.getState());
        assertEquals(DingerAudioMemoSession.DISCONNECTED_CODE, memo.getFailureCode());
        assertEquals(null, AppState.audioMemoRecorder.getConnection());
        assertTrue(server.missions.isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void aMemoWhoseTranscriptionIsRefusedStillRecordsAndIsSaved() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026MEM2", 0x4491, 0x56A, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:4D");
        // The server no longer knows the recorder: it refuses the speech credentials.
        server.devices.clear();
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        View content = controller.get().findViewById(android.R.id.content);

        recorder.pressMemo();
        HomeBackend.waitFor(() -> AppState.audioMemoRecorder.getConnection() != null
                && AppState.audioMemoRecorder.getConnection().getState() == RecordingState.RECORDING);
        // With the credentials refused, the recorder's upload_stream must not be "1", yet
        // recording still reaches RECORDING.
        assertTrue(!"1".equals(recorder.settings.get("upload_stream")));
        HomeBackend.waitFor(() -> find(content, AudioMemoFloatingView.class) != null);
        find(content, AudioWaveformView.class).performClick();
        HomeBackend.waitFor(() -> server.missions.size() == 1);
        // The memo is still saved, with empty content, since no transcript was made.
        assertEquals("", server.missions.values().iterator().next().getString("content"));
        HomeBackend.waitFor(() -> find(content, AudioMemoFloatingView.class) == null);
        controller.pause().stop().destroy();
    }
}
