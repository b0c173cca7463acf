package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import standin.backend.BackendServer;
import standin.backend.RealtimeRpcs;

/**
 * The app's start makes the live recording service; a session it starts goes to the realtime
 * backend and its conference engine, whose conference session creates the flash minutes and its
 * conference, joins the conference's signalling and the app's conference, and runs; the running
 * session hears its transcript, pauses and resumes the minutes' recording, keeps its RPCs through a
 * LiteRPC reconnect, and stopping it ends the minutes. Each test stops its session, so the engine
 * is idle for the next.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeMinutesServiceStartTest {
    /**
     * JUnit runs this after every test, including one whose assertion failed before stopAndWait
     * was reached.
     */
    @After
    public void release() {
        BackendTestSession.reset();
    }

    /**
     * Same as the two-argument form with an empty target-language list.
     */
    static RealtimeSessionImpl startRunning(AudioSource2 source) {
        return startRunning(source, Collections.emptyList());
    }

    /**
     * Signs in first because the request carries account.accountId; the service must already exist
     * on AppState or the assertNotNull fails with its message. Only the audio source and target
     * languages vary between callers; the cast to RealtimeSessionImpl gives tests the task uuid,
     * transcripts and error fields.
     */
    static RealtimeSessionImpl startRunning(AudioSource2 source, List<String> targetLanguages) {
        BackendServer.Account account = BackendTestSession.signIn();
        RecordingSession service = AppState.recordingSession;
        assertNotNull("AppState.start makes the live recording service", service);
        RealtimeMinutesSession session = service.startSession(new RealtimeMinutesRequest("phone", 0, account.accountId,
                "live", "zh", targetLanguages, "meeting", Collections.emptyMap(), source, false));
        assertNotNull(session);
        // waitForState also returns on ENDED, so a session that failed to start gets here ended,
        // and the assertEquals below reports its error code and message as the failure text.
        waitForState(session, State.RUNNING);
        RealtimeSessionImpl impl = (RealtimeSessionImpl) session;
        assertEquals(impl.getErrorCode() + " " + impl.getErrorMessage(), State.RUNNING, session.getState());
        return impl;
    }

    /**
     * Each poll idles Robolectric's main looper so state changes posted to the main thread take
     * effect. ENDED ends the wait too, so waiting for RUNNING on a failed session does not keep
     * polling.
     */
    static void waitForState(RealtimeMinutesSession session, State state) {
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.getState() == state || session.getState() == State.ENDED;
        });
    }

    static void stopAndWait(RealtimeMinutesSession session) {
        session.stop();
        waitForState(session, State.ENDED);
    }

    @Test
    public void aSessionStartedFromTheAppStartRunsItsConferenceAndStops() {
        RealtimeSessionImpl session = startRunning(AudioSource2.MICROPHONE);
        // The flash minutes service created the minutes and its conference; the app joined it and
        // the recording started.
        BackendServer server = BackendTestSession.server();
        assertTrue(server.calls.contains("/r/Adaptor/FlashMinutesAppV2I/createFlashMinutes"));
        assertTrue(server.calls.contains("/r/Adaptor/MoziConfAppI/joinConf"));
        assertEquals("recording", server.minutes.get(session.getTaskUuid()).getString("recordState"));
        stopAndWait(session);
        assertEquals(State.ENDED, session.getState());
    }

    @Test
    public void theTranslationLanguageGivenAtStartReachesTheRecording() {
        RealtimeSessionImpl session = startRunning(AudioSource2.MICROPHONE, java.util.Arrays.asList("en", "ja"));
        // startRecord carries the first target language as the recording's translation language.
        String translateLang = BackendTestSession.server().minutes.get(session.getTaskUuid()).getString("translateLang");
        stopAndWait(session);
        assertEquals("en", translateLang);
    }

    @Test
    public void aRunningSessionReceivesItsTranscript() throws Exception {
        RealtimeSessionImpl session = startRunning(AudioSource2.MICROPHONE);
        // The server pushes one text of two sentences; the test expects the session to hold them
        // as two transcripts, "Good morning." and "The plan is ready.", so it waits for at least
        // two.
        RealtimeRpcs.transcribe(BackendTestSession.server(), session.getTaskUuid(), "Good morning. The plan is ready.");
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.getTranscripts().size() >= 2;
        });
        List<RealtimeTranscript> transcripts = session.getTranscripts();
        assertEquals("Good morning.", transcripts.get(0).text);
        assertEquals("The plan is ready.", transcripts.get(1).text);
        stopAndWait(session);
    }

    @Test
    public void pauseAndResumeMoveTheMinutesRecording() {
        RealtimeSessionImpl session = startRunning(AudioSource2.MICROPHONE);
        // The polls below reread recordState on this same JSONObject rather than fetching it from
        // the map again.
        JSONObject minutes = BackendTestSession.server().minutes.get(session.getTaskUuid());
        session.pause();
        // Both the session's paused flag and the server's recordState must change before the wait
        // ends; either alone keeps polling.
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.isPaused() && "paused".equals(minutes.getString("recordState"));
        });
        session.resume();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return !session.isPaused() && "recording".equals(minutes.getString("recordState"));
        });
        assertEquals(State.RUNNING, session.getState());
        stopAndWait(session);
    }

    @Test
    public void aLiteRpcReconnectDuringTheRecordingLeavesRpcsWorking() {
        RealtimeSessionImpl session = startRunning(AudioSource2.MICROPHONE);
        BackendServer server = BackendTestSession.server();
        JSONObject minutes = server.minutes.get(session.getTaskUuid());
        // Baseline counts taken before the reconnect; the later waits look for counts above them,
        // so calls made during start don't satisfy them.
        long registrations = server.calls.stream().filter("/reg"::equals).count();
        long timerQueries = server.calls.stream().filter("/r/Adaptor/MoziTimerAppAppI/queryTimer"::equals).count();
        LiteRpc.getInstance().reconnectChannel();
        // The channel reconnects RESUME_DELAY_MS after a disconnect, on Robolectric's clock; once
        // ready, the conference's timer asks the server for its state again.
        BackendTestSession.waitFor(() -> {
            // Each poll moves Robolectric's system clock forward by one resume delay, so the
            // scheduled reconnect fires without real waiting. The wait ends when a new /reg call
            // is logged and LiteRpc reports READY.
            ShadowSystemClock.advanceBy(Duration.ofMillis(LiteWebSocketLwpChannel.RESUME_DELAY_MS));
            return server.calls.stream().filter("/reg"::equals).count() > registrations
                    && LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY;
        });
        // This poll does not idle the looper; it only watches the call log for a queryTimer newer
        // than the baseline.
        BackendTestSession.waitFor(() -> server.calls.stream().filter("/r/Adaptor/MoziTimerAppAppI/queryTimer"::equals).count() > timerQueries);
        // A pause after the reconnect shows that session RPCs still reach the server and change
        // recordState.
        session.pause();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.isPaused() && "paused".equals(minutes.getString("recordState"));
        });
        stopAndWait(session);
        assertEquals("ended", minutes.getString("recordState"));
    }

    @Test
    public void stoppingAfterItsAudioEndsTheMinutesWithTheRecording() {
        // EXTERNAL_PCM lets the test feed the audio itself through writePcm.
        RealtimeSessionImpl session = startRunning(AudioSource2.EXTERNAL_PCM);
        // 32000 zero bytes at 16000 Hz, one channel, 16 bits: 32000 / 2 bytes = 16000 samples, one
        // second of silence.
        assertTrue(session.writePcm(new byte[32000], new RealtimeAudioFormat("pcm", 16000, 1, 16)));
        stopAndWait(session);
        // The error code must be null; the error message is only the failure text.
        assertNull(session.getErrorMessage(), session.getErrorCode());
        // The finished result's minutes id is the session's task uuid.
        assertEquals(session.getTaskUuid(), session.getResult().getMinutesId());
        assertEquals("ended", BackendTestSession.server().minutes.get(session.getTaskUuid()).getString("recordState"));
    }
}
