package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.saas.home.HomeBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * For a 4G recorder: the session of a recorder connected from the app's start joins the RTC
 * translate task (the engine here records what the session asks of it, in place of the realtime
 * backend), runs, pauses, takes the pushed transcripts and the recorder's notes, and on stop has the recorder stop its
 * recording through the backend before the task is closed; the session ends closed by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class Dinger4GBoundRealtimeMinutesSessionTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aFourGRecordersSessionRunsPausesAndStopsTheRecorder() {
        DingerSessionImpl device = connectRecordingFourGRecorder();
        TestEngine engine = new TestEngine();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        Dinger4GBoundRealtimeMinutesSession session = newSession(device, engine);
        session.addSessionListener(new MinutesSessionListener() {
            @Override
            public void onSessionEvent(RealtimeMinutesSession s, State state) {
                events.add(state + (s.isPaused() ? "/paused" : ""));
            }

            @Override
            public void onSessionClosed(RealtimeMinutesSession s, boolean manuallyClose) {
                events.add("closed manually=" + manuallyClose);
            }
        });
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        session.addTranscriptListener((s, transcript) -> heard.add(transcript.text));
        // Running the main looper first is what makes engine.started true here; until the engine
        // reports back, the session stays CREATING.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.started);
        assertEquals(State.CREATING, session.getState());

        // The engine's record callback gives the session a new conference id, replacing "conf-1"
        // from the task made in newSession, while the task id 4101 stays.
        engine.listener.onRecord(0L, "uuid-1", "conf-2");
        assertEquals(4101L, session.taskId);
        assertEquals("conf-2", session.confId);
        // The engine's reset callback is what moves the session to RUNNING.
        engine.listener.onReset();
        assertEquals(State.RUNNING, session.getState());
        engine.listener.onResponse(new RealtimeTranscript(1L, "hello from the recorder", true, 0L, 900L, "", "", "", "", "",
                false, "", 0L, null, null));
        assertEquals(Collections.singletonList("hello from the recorder"), heard);
        // The recorder's notes come through the app's device event dispatcher; an edited note
        // replaces the one with its id.
        MarkEventLambda.INSTANCE.invoke(new RealtimeMinutesMark("n-1", 500L, "first", 0, 0));
        MarkEventLambda.INSTANCE.invoke(new RealtimeMinutesMark("n-1", 500L, "edited", 0, 0));
        assertEquals(1, session.getMarks().size());
        assertEquals("edited", session.getMarks().get(0).content);

        // Pause and resume each reach the engine once; the paused flag is checked after the
        // engine's answer, onClose for the pause and onReset for the resume.
        session.pause();
        assertEquals(1, engine.pauses);
        engine.listener.onClose();
        assertTrue(session.isPaused());
        session.resume();
        assertEquals(1, engine.resumes);
        engine.listener.onReset();
        assertFalse(session.isPaused());

        // Two stops: only the answer to the latest closes the task.
        session.stop();
        session.stop();
        // Waits for the engine stop and for the session to report the recorder no longer
        // recording; one engine stop after two calls shows the repeated stop made no second one.
        HomeBackend.waitFor(() -> engine.stops > 0 && !session.recording);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, engine.stops);
        // The backend's device task for recorder 7302 must be in state 3 once the recorder has
        // stopped through the backend.
        JSONObject task = HomeBackend.server().deviceTasks.values().stream()
                .filter(t -> t.getLongValue("deviceId") == 7302L).findFirst().get();
        assertEquals(3, (int) task.getInteger("state"));

        // The engine's final result ends the session with no error and removes its note listener
        // from the dispatcher.
        engine.listener.onRequest(new RealtimeMinutesResult("m-1", ""), null);
        assertEquals(State.ENDED, session.getState());
        assertNull(session.getErrorInfo());
        assertFalse(DingerEventPushDispatcher.getMarkListeners().contains(session.notePushListener));
        // Eight events in order: the listener reports RUNNING more than once while running, once
        // with the paused suffix, and the manual close comes last.
        assertEquals(java.util.Arrays.asList("CREATING", "RUNNING", "RUNNING", "RUNNING/paused", "RUNNING", "RUNNING",
                "ENDED", "closed manually=true"), events);
    }

    /** A running session that hears no transcript in time fails on its own, not closed by hand. */
    @Test
    public void aSessionWithoutTranscriptsFailsAfterTheTimeout() {
        DingerSessionImpl device = connectRecordingFourGRecorder();
        TestEngine engine = new TestEngine();
        Dinger4GBoundRealtimeMinutesSession session = newSession(device, engine);
        AtomicReference<Boolean> manually = new AtomicReference<>();
        session.addSessionListener(new MinutesSessionListener() {
            @Override
            public void onSessionEvent(RealtimeMinutesSession s, State state) {
            }

            @Override
            public void onSessionClosed(RealtimeMinutesSession s, boolean manuallyClose) {
                manually.set(manuallyClose);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        engine.listener.onReset();
        // Idles one second of looper time past the default transcript timeout after the session
        // starts running, with no transcript sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Dinger4GBoundRealtimeMinutesSession.DEFAULT_TRANSCRIPT_TIMEOUT_MS + 1000L));
        assertEquals(State.ENDED, session.getState());
        assertSame(EndReason.FAILED, session.endReason);
        assertEquals(Dinger4GBoundRealtimeMinutesSession.CODE_NO_TRANSCRIPT, session.errorCode);
        assertEquals(Boolean.FALSE, manually.get());
    }

    private static Dinger4GBoundRealtimeMinutesSession newSession(DingerSession device, TestEngine engine) {
        // The request's "7302" matches the device id that connectRecordingFourGRecorder puts on
        // the backend.
        RealtimeMinutesRequest request = new RealtimeMinutesRequest("7302", 0, "acc", "4G minutes", "zh",
                Collections.emptyList(), "Transcription", Collections.emptyMap(), AudioSource2.EXTERNAL_PCM, false);
        // Task id 4101 and conference id "conf-1" are the values the first test checks against.
        RtcTranslateTask task = new RtcTranslateTask(4101L, "conf-1", 0L, null, 30L, "receipt", "{}", true, null);
        // The host keeps the listener the session hands it in the engine, so the test can play the
        // backend's callbacks through engine.listener.
        RtcTaskHost host = (sessionId, req, rtcTask, listener) -> {
            engine.listener = listener;
            return engine;
        };
        // As DingerRealtimeMinutesServiceImpl makes it: the main looper's handler and the default timeout.
        return new Dinger4GBoundRealtimeMinutesSession("s-1", request, host, task, device, null, null, null, null, 384, null);
    }

    /** A 4G recorder bound to the account, connected through the app's recorder module, recording. */
    private static DingerSessionImpl connectRecordingFourGRecorder() {
        android.app.Application app = StandInGattLink.startApp();
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(false);
        BackendServer.Account account = HomeBackend.start();
        JSONObject device = new JSONObject(true);
        device.put("deviceId", 7302);
        device.put("sn", "QN4G0002");
        device.put("devServId", 0x5b0);
        device.put("creatorUid", Long.parseLong(account.accountId));
        device.put("bindTargetType", 1);
        device.put("gmtCreate", System.currentTimeMillis());
        // The device record goes into the backend's device table before queryDevices, so the app's
        // listing includes recorder 7302 for this account.
        HomeBackend.server().devices.put("7302", device);
        AtomicReference<Object> listed = new AtomicReference<>();
        AppState.cloudFileService.queryDevices(callback(listed));
        HomeBackend.waitFor(() -> listed.get() != null);
        AtomicReference<Object> connected = new AtomicReference<>();
        // Connecting by serial and device id yields the recorder's session; an error would store a
        // string and fail the cast below.
        AppState.cloudFileService.uploadFileChunk("QN4G0002", "7302", null, SwitchMode.MANUAL, callback(connected));
        HomeBackend.waitFor(() -> connected.get() != null);
        DingerSessionImpl session = (DingerSessionImpl) connected.get();
        AtomicReference<Object> started = new AtomicReference<>();
        // The recorder is set recording here, and the session's stop later ends that recording
        // through the backend.
        session.recordService.startRecording(callback(started));
        HomeBackend.waitFor(() -> started.get() != null);
        return session;
    }

    /**
     * A failure is stored as "code msg", so waiting ends on errors too and the caller's cast or
     * assertion then fails.
     */
    private static <T> Callback5<T> callback(AtomicReference<Object> outcome) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        };
    }

    /** The conference engine's side of the task, as far as the session drives it. */
    private static final class TestEngine implements RealtimeEngine {
        /**
         * Volatile, since waitFor's condition reads stops on the polling thread while session
         * calls may set these fields on another.
         */
        volatile RealtimeBackendListener listener;
        volatile boolean started;
        volatile int pauses;
        volatile int resumes;
        volatile int stops;

        /**
         * Each engine method here only records that it was called; the broadcast and audio methods
         * do nothing or return false.
         */
        @Override
        public void start() {
            started = true;
        }

        @Override
        public void pause() {
            pauses++;
        }

        @Override
        public void resume() {
            resumes++;
        }

        @Override
        public void stop() {
            stops++;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean sendAudio(byte[] data, RealtimeAudioFormat format) {
            return false;
        }

        @Override
        public void prepareBroadcast(boolean enabled, RecordingConfig config, ActionCallback3 callback) {
        }

        @Override
        public void prepareBroadcastWithSelections(RecordingConfig config, java.util.Map<String, String> selections, ActionCallback3 callback) {
        }

        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public void startVoiceBroadcast(RecordingConfig config, ErrorCallback callback) {
        }
    }
}
