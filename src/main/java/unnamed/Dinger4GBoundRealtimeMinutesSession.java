package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The realtime minutes session of a 4G recorder: the recorder streams its own audio into the RTC
 * translate task's conference, and this session joins that task (RtcTaskHost.createRtcSession) to
 * follow it. The engine's events come back through Dinger4GBoundBackendListener: running (onReset),
 * paused (onClose), the task's ids (onRecord), transcripts (onResponse), the end (onRequest) and
 * failures (onNotify). Stopping first stops the recorder's recording, then closes the task once the
 * recorder's state has been read back. The recorder's notes pushed while the session lives
 * (DingerEventPushDispatcher's mark listeners) are kept as its marks. The recording stays on the
 * recorder, so the session leaves no local recording and takes no PCM from the phone.
 */
public final class Dinger4GBoundRealtimeMinutesSession implements RealtimeMinutesSession {
    public static final String TAG = "Dinger4GBoundSession";
    /** A running session that has produced no transcript after this long fails. */
    public static final long DEFAULT_TRANSCRIPT_TIMEOUT_MS = 60_000L;
    public static final String CODE_NO_TRANSCRIPT = "dinger_realtime_no_transcript";

    public final String sessionId;
    public final RealtimeMinutesRequest request;
    public final RtcTaskHost taskHost;
    public final RtcTranslateTask deviceInfo;
    public final DingerSession device;
    public final TaskGateway taskGateway;
    public final SubtitleListener languageGateway;
    public final Handler mainHandler;
    public final long transcriptTimeoutMs;

    public final CopyOnWriteArrayList<MinutesSessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<SessionTranscriptListener> transcriptListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<VoiceBroadcastListener> broadcastListeners = new CopyOnWriteArrayList<>();
    public final List<RealtimeTranscript> transcripts = Collections.synchronizedList(new ArrayList<RealtimeTranscript>());
    public final List<RealtimeMinutesMark> marks = new ArrayList<>();
    public final HandleNotePushFunction notePushListener = new HandleNotePushFunction(this);
    public final AtomicInteger transcriptCount = new AtomicInteger();
    /** Seconds of running (not paused) recording. */
    public final AtomicInteger tickCount = new AtomicInteger();

    public volatile State state = State.IDLE;
    public volatile boolean paused;
    /** A session taken over from an earlier run of the app (its pause and tick count stand). */
    public volatile boolean restored;
    public volatile boolean recording;
    public volatile boolean micOn;
    public volatile boolean broadcastState;
    public volatile long taskId;
    public volatile String taskUuid = "";
    public volatile String confId = "";
    public volatile long runningStartTime;
    public volatile long pausedAt;
    public volatile long recordedMs;
    public volatile String errorCode;
    public volatile String errorMessage;
    public volatile EndReason endReason;
    public volatile RecordingConfig recordingConfig;
    public AudioMode audioMode = AudioMode.REALTIME;
    public volatile RealtimeEngine engine;
    public int closeAttempt;

    public final Runnable transcriptTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == State.RUNNING && transcriptCount.get() == 0) {
                errorCode = CODE_NO_TRANSCRIPT;
                errorMessage = "no transcript from the recorder";
                finishSession(EndReason.FAILED);
            }
        }
    };

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != State.RUNNING) {
                return;
            }
            if (!paused) {
                tickCount.incrementAndGet();
            }
            mainHandler.postDelayed(this, 1000L);
        }
    };

    public Dinger4GBoundRealtimeMinutesSession(String sessionId, RealtimeMinutesRequest request, RtcTaskHost taskHost,
            RtcTranslateTask translateTask, DingerSession device, TaskGateway taskGateway, SubtitleListener languageGateway,
            Handler mainHandler, Long transcriptTimeoutMs) {
        this.sessionId = sessionId;
        this.request = request;
        this.taskHost = taskHost;
        this.deviceInfo = translateTask;
        this.device = device;
        this.taskGateway = taskGateway;
        this.languageGateway = languageGateway;
        this.mainHandler = mainHandler;
        this.transcriptTimeoutMs = transcriptTimeoutMs;
        this.taskId = translateTask.taskId;
        this.confId = translateTask.confId;
        if (translateTask.taskUuid != null) {
            this.taskUuid = translateTask.taskUuid;
        }
        this.recordingConfig = new RecordingConfig(audioMode, request.sourceLanguage, request.targetLanguages);
        mainHandler.post(this::start);
    }

    /** Kotlin's default-arguments form: bit 128 takes the main looper's handler, bit 256 the default timeout. */
    public Dinger4GBoundRealtimeMinutesSession(String sessionId, RealtimeMinutesRequest request, RtcTaskHost taskHost,
            RtcTranslateTask translateTask, DingerSession device, TaskGateway taskGateway, SubtitleListener languageGateway,
            Handler mainHandler, Long transcriptTimeoutMs, int mask, DefaultConstructorMarker marker) {
        this(sessionId, request, taskHost, translateTask, device, taskGateway, languageGateway,
                (mask & 128) != 0 || mainHandler == null ? new Handler(Looper.getMainLooper()) : mainHandler,
                (mask & 256) != 0 || transcriptTimeoutMs == null ? DEFAULT_TRANSCRIPT_TIMEOUT_MS : transcriptTimeoutMs);
    }

    /** Joins the translate task; the engine reports running through the backend listener. */
    public void start() {
        if (state != State.IDLE) {
            return;
        }
        setState(State.CREATING);
        DingerEventPushDispatcher.INSTANCE.addMarkListener(notePushListener);
        RealtimeEngine created;
        try {
            created = taskHost.createRtcSession(sessionId, request, deviceInfo, new Dinger4GBoundBackendListener(this));
        } catch (RuntimeException e) {
            errorCode = "dinger_realtime_session_create_failed";
            errorMessage = e.getMessage() == null ? "" : e.getMessage();
            finishSession(EndReason.FAILED);
            return;
        }
        engine = created;
        recording = true;
        created.start();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public RealtimeMinutesRequest getRequest() {
        return request;
    }

    @Override
    public RecordingConfig getRecordingConfig() {
        return recordingConfig;
    }

    @Override
    public String getTitle() {
        return request.title;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /** The recording stays on the recorder. */
    @Override
    public RealtimeAudioInfo getErrorInfo() {
        return null;
    }

    @Override
    public void pause() {
        RealtimeEngine current = engine;
        if (state == State.RUNNING && !paused && current != null) {
            current.pause();
        }
    }

    @Override
    public void resume() {
        RealtimeEngine current = engine;
        if (state == State.RUNNING && paused && current != null) {
            current.resume();
        }
    }

    /**
     * Stops the recorder's recording, then reads its state back; the task is closed on that answer
     * (onCloseResult), so the conference outlives the recorder's last audio.
     */
    @Override
    public void stop() {
        if (state == State.ENDED) {
            return;
        }
        if (endReason == null) {
            endReason = EndReason.NORMAL;
        }
        int attempt;
        synchronized (this) {
            attempt = ++closeAttempt;
        }
        device.sync(new DeviceRecordAckCallback("stopRecord", this));
        device.fetchSession(new SessionCloseCallback(this, attempt));
    }

    @Override
    public void cancel() {
        endReason = EndReason.CANCELLED;
        RealtimeEngine current = engine;
        if (current != null) {
            current.cancel();
        }
        finishSession(EndReason.CANCELLED);
    }

    /** The audio is the recorder's own. */
    @Override
    public boolean writePcm(byte[] data, RealtimeAudioFormat format) {
        return false;
    }

    @Override
    public void addSessionListener(MinutesSessionListener listener) {
        sessionListeners.addIfAbsent(listener);
    }

    @Override
    public void removeSessionListener(MinutesSessionListener listener) {
        sessionListeners.remove(listener);
    }

    public void addTranscriptListener(SessionTranscriptListener listener) {
        transcriptListeners.addIfAbsent(listener);
    }

    public void removeTranscriptListener(SessionTranscriptListener listener) {
        transcriptListeners.remove(listener);
    }

    public void addBroadcastListener(VoiceBroadcastListener listener) {
        broadcastListeners.addIfAbsent(listener);
    }

    public void removeBroadcastListener(VoiceBroadcastListener listener) {
        broadcastListeners.remove(listener);
    }

    public List<RealtimeMinutesMark> getMarks() {
        synchronized (marks) {
            return new ArrayList<>(marks);
        }
    }

    /** A pushed note replaces the kept one with its id, else it is added. */
    public void handleNotePush(RealtimeMinutesMark mark) {
        if (state == State.ENDED) {
            return;
        }
        synchronized (marks) {
            for (int i = 0; i < marks.size(); i++) {
                if (marks.get(i).noteId.equals(mark.noteId)) {
                    marks.set(i, mark);
                    return;
                }
            }
            marks.add(mark);
        }
    }

    public List<RealtimeTranscript> getTranscripts() {
        synchronized (transcripts) {
            return new ArrayList<>(transcripts);
        }
    }

    /** Only the answer to the latest close closes the task; an earlier one is stale. */
    public void onCloseResult(int attempt) {
        RealtimeEngine current;
        synchronized (this) {
            if (attempt != closeAttempt) {
                return;
            }
            current = engine;
        }
        recording = false;
        if (state == State.ENDED) {
            return;
        }
        if (current == null) {
            finishSession(endReason == null ? EndReason.NORMAL : endReason);
            return;
        }
        current.stop();
    }

    /** Transcripts are taken as the backend parsed them. */
    public RealtimeTranscript processTranscript(RealtimeTranscript transcript) {
        return transcript;
    }

    public void appendTranscript(RealtimeTranscript transcript) {
        transcripts.add(transcript);
    }

    /** The paused time and the recorded length at it; a length of 0 takes the running seconds. */
    public void markPaused(long at, long recordedMs) {
        pausedAt = at;
        this.recordedMs = recordedMs > 0L ? recordedMs : tickCount.get() * 1000L;
    }

    public static void markPaused$default(Dinger4GBoundRealtimeMinutesSession session, long at, long recordedMs, int mask, Object marker) {
        session.markPaused(at, (mask & 2) != 0 ? 0L : recordedMs);
    }

    /** A paused session neither ticks nor waits for its first transcript. */
    public void handlePaused() {
        mainHandler.removeCallbacks(tickRunnable);
        mainHandler.removeCallbacks(transcriptTimeoutRunnable);
    }

    /** The voice broadcast follows the conference's microphone state. */
    public void applyMicOn(boolean on) {
        broadcastState = on;
        for (VoiceBroadcastListener listener : broadcastListeners) {
            listener.onBroadcast(this, on);
        }
    }

    /** Ends the session once, with the backend's outcome; closed by hand after stop or cancel. */
    public void finishSession(EndReason reason) {
        boolean manually;
        synchronized (this) {
            manually = closeAttempt > 0 || reason == EndReason.CANCELLED;
            if (state == State.ENDED) {
                return;
            }
            state = State.ENDED;
        }
        endReason = reason;
        recording = false;
        DingerEventPushDispatcher.INSTANCE.removeMarkListener(notePushListener);
        mainHandler.removeCallbacks(tickRunnable);
        mainHandler.removeCallbacks(transcriptTimeoutRunnable);
        for (MinutesSessionListener listener : sessionListeners) {
            listener.onSessionEvent(this, State.ENDED);
        }
        for (MinutesSessionListener listener : sessionListeners) {
            listener.onSessionClosed(this, manually);
        }
    }

    private void setState(State newState) {
        state = newState;
        for (MinutesSessionListener listener : sessionListeners) {
            listener.onSessionEvent(this, newState);
        }
    }

    public static long access$getTaskId(Dinger4GBoundRealtimeMinutesSession session) {
        return session.taskId;
    }

    public static void access$setTaskId(Dinger4GBoundRealtimeMinutesSession session, long taskId) {
        session.taskId = taskId;
    }

    public static void access$setTaskUuid(Dinger4GBoundRealtimeMinutesSession session, String taskUuid) {
        session.taskUuid = taskUuid;
    }

    public static void access$setConfId(Dinger4GBoundRealtimeMinutesSession session, String confId) {
        session.confId = confId;
    }

    public static RtcTranslateTask access$getDeviceInfo(Dinger4GBoundRealtimeMinutesSession session) {
        return session.deviceInfo;
    }

    public static AtomicInteger access$getTranscriptCount(Dinger4GBoundRealtimeMinutesSession session) {
        return session.transcriptCount;
    }

    public static EndReason access$getEndType(Dinger4GBoundRealtimeMinutesSession session) {
        return session.endReason;
    }

    public static void access$setMicOn(Dinger4GBoundRealtimeMinutesSession session, boolean micOn) {
        session.micOn = micOn;
    }

    public static Iterable<VoiceBroadcastListener> access$getBroadcastListeners(Dinger4GBoundRealtimeMinutesSession session) {
        return session.broadcastListeners;
    }

    public static void access$handleNotePush(Dinger4GBoundRealtimeMinutesSession session, RealtimeMinutesMark mark) {
        session.handleNotePush(mark);
    }

    public static void access$onCloseResult(Dinger4GBoundRealtimeMinutesSession session, int attempt) {
        session.onCloseResult(attempt);
    }
}
