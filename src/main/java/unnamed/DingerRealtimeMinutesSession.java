/*
 * Runs one recorder-backed realtime session through the states IDLE, CREATING, RUNNING and ENDED.
 * startSession creates the task, joinTask builds and starts the engine, and a successful
 * configureRtcTranslateTask moves the session to RUNNING, which attaches the recorder's audio
 * stream. startCallback is answered at most once, because each answer first takes and clears it
 * under the object lock. complete, cancel, onDeviceDisconnected and reportStageError all lead to
 * endSession. endSession is guarded under the same lock, so its teardown, title update and
 * listener notifications run only once.
 */
package unnamed;

import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.paas.record.idl.TranscribeResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;

/**
 * The recorder's realtime minutes session (DingerRealtimeMinutesServiceImpl.createSession): the
 * recorder's own audio stream (DingerSession.addCallback) goes into the RTC translate task that the
 * session creates (TaskGateway) and joins (RtcTaskHost, the realtime backend), whose events arrive
 * through BackendListener; the task's transcripts and the recorder's notes come as pushes
 * (TranscriptPushHandler, NotePushHandler).
 */
public final class DingerRealtimeMinutesSession implements RealtimeMinutesSession {
    /**
     * Log tag used for every message this class writes through DingerLogger.
     */
    public static final String TAG = "DingerRealtimeMinutes";
    /**
     * Error code recorded by both onDeviceDisconnected and handleDisconnected.
     */
    public static final String CODE_DISCONNECTED = "dinger_realtime_disconnected";

    /** The answer nobody waits for (a rebroadcast after a resume). */
    public static final ErrorCallback NO_OP_CALLBACK = new ErrorCallback() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(String code, String message) {
        }
    };

    public final String sessionId;
    public final RealtimeMinutesRequest request;
    public final DingerSession deviceSession;
    public final RtcTaskHost taskHost;
    public final TaskGateway taskGateway;
    public final RecordTaskApi recordTaskApi;
    public final ResultCallback15 fileTitleGateway;
    public final NoteGateway noteGateway;
    public final SubtitleListener languageGateway;
    public final boolean conferenceEnabled;
    public final AudioSink2 audioSink;

    /**
     * Copy-on-write, so each notification loop walks a snapshot; a listener added during a loop is
     * not called in that pass.
     */
    public final CopyOnWriteArrayList<MinutesSessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by synchronizing on the list itself, as handleTranscriptPush does.
     */
    public final List<RealtimeTranscript> transcripts = new ArrayList<>();
    /**
     * Guarded by synchronizing on the list itself, as putMark does.
     */
    public final List<RealtimeMinutesMark> marks = new ArrayList<>();
    /**
     * Both push handlers are registered in startSession and removed in endSession.
     */
    public final TranscriptPushHandler transcriptPushHandler = new TranscriptPushHandler(this);
    public final NotePushHandler notePushHandler = new NotePushHandler(this);
    /**
     * Flipped once by tryComplete and never reset; a late task-update success checks it and leaves
     * the session alone.
     */
    public final AtomicBoolean completionRequested = new AtomicBoolean();

    /**
     * Written under the object lock in setStateInternal and endSession; other code reads it
     * without the lock.
     */
    public volatile State state = State.IDLE;
    public volatile boolean paused;
    /** The create's callback until the session runs or fails. */
    public ResultCallback20<RealtimeMinutesSession> startCallback;
    public volatile String errorCode;
    public volatile String errorMessage;
    public volatile EndReason endReason;
    /** The backend's result of the ended task (the minutes it made). */
    public volatile RealtimeMinutesResult statusSink;
    /**
     * Null until joinTask succeeds; pause, resume, complete and the stream callback all check it
     * before use.
     */
    public volatile RealtimeEngine translationEngine;
    /**
     * Starts from the request's languages and is replaced by configureTranslation.
     */
    public volatile RecordingConfig translationConfig;
    public volatile boolean translationConfigured;
    public volatile boolean conferenceReady;
    /** The recorder's recording state: 0 recording, 5 paused. */
    public volatile int recordState;
    public volatile boolean resumeBroadcastOnResume;
    /**
     * Guarded by the object lock so the stream callback is added and reset only once per attach.
     */
    public volatile boolean recordingListenerAttached;
    /**
     * Stays 0 until joinTask; transcript pushes are ignored while it is 0 or less.
     */
    public volatile long rtcTaskId;
    /**
     * endSession sets a file title only when this is not empty.
     */
    public volatile String taskUuid = "";
    public volatile String conferenceId = "";

    /** The recorder's audio packets, to the task (and the debug sink outside production). */
    public final RecordStreamCallback recordStreamCallback = new RecordStreamCallback() {
        @Override
        public void onRecordStream3(byte[] data, int length, AudioFormat2 format) {
            RealtimeEngine engine = translationEngine;
            // Drops packets unless the engine exists, the session is RUNNING and it is not paused.
            if (engine == null || paused || state != State.RUNNING) {
                return;
            }
            // Trims the buffer to the valid bytes; for example, length 320 of a 640-byte buffer
            // sends a 320-byte copy, and a full buffer is sent as is.
            byte[] packet = length < data.length ? Arrays.copyOf(data, length) : data;
            RealtimeAudioFormat audioFormat = new RealtimeAudioFormat(format.codec, format.sampleRate, format.channels, format.bits);
            AudioSink2 sink = audioSink;
            // The debug sink gets the packet before the engine does.
            if (sink != null) {
                sink.write(packet, audioFormat);
            }
            engine.sendAudio(packet, audioFormat);
        }
    };

    public DingerRealtimeMinutesSession(String sessionId, RealtimeMinutesRequest request, DingerSession deviceSession,
            RtcTaskHost taskHost, TaskGateway taskGateway, RecordTaskApi recordTaskApi, ResultCallback15 fileTitleGateway,
            NoteGateway noteGateway, SubtitleListener languageGateway, boolean conferenceEnabled, AudioSink2 audioSink) {
        this.sessionId = sessionId;
        this.request = request;
        this.deviceSession = deviceSession;
        this.taskHost = taskHost;
        this.taskGateway = taskGateway;
        this.recordTaskApi = recordTaskApi;
        this.fileTitleGateway = fileTitleGateway;
        this.noteGateway = noteGateway;
        this.languageGateway = languageGateway;
        this.conferenceEnabled = conferenceEnabled;
        this.audioSink = audioSink;
        // REALTIME mode with the request's source and target languages, used until
        // configureTranslation replaces it.
        this.translationConfig = new RecordingConfig(AudioMode.REALTIME, request.sourceLanguage, request.targetLanguages);
    }

    /** Kotlin's default-arguments form: bit 128 leaves the note gateway out (null). */
    public DingerRealtimeMinutesSession(String sessionId, RealtimeMinutesRequest request, DingerSession deviceSession,
            RtcTaskHost taskHost, TaskGateway taskGateway, RecordTaskApi recordTaskApi, ResultCallback15 fileTitleGateway,
            NoteGateway noteGateway, SubtitleListener languageGateway, boolean conferenceEnabled, AudioSink2 audioSink,
            int mask, DefaultConstructorMarker marker) {
        this(sessionId, request, deviceSession, taskHost, taskGateway, recordTaskApi, fileTitleGateway,
                (mask & 128) != 0 ? null : noteGateway, languageGateway, conferenceEnabled, audioSink);
    }

    /**
     * Creates the recorder's RTC translate task and joins it; the callback hears the session once
     * it runs (translation configured), or the failing stage's error.
     */
    public void startSession(ResultCallback20<RealtimeMinutesSession> callback) {
        // The check and the assignment share one lock, so a second start gets a busy error instead
        // of replacing the first caller's callback.
        synchronized (this) {
            if (state != State.IDLE) {
                callback.onError(new ServiceError("dinger_realtime_session_busy", "session already started"));
                return;
            }
            startCallback = callback;
        }
        setStateInternal(State.CREATING);
        DingerAsrSyncHandler.INSTANCE.addListener(transcriptPushHandler);
        DingerEventPushDispatcher.INSTANCE.addMarkListener(notePushHandler);
        // A non-numeric id becomes null and "0" becomes 0; both fail. The push handlers are
        // already registered, and the stage error's endSession removes them.
        Long deviceId = kotlin.text.StringsKt.toLongOrNull(request.deviceId);
        if (deviceId == null || deviceId <= 0L) {
            reportStageError("dinger_realtime_invalid_device_id", "deviceId is invalid", "create_task");
            return;
        }
        CreateRtcTranslateTaskRequestModel model = new CreateRtcTranslateTaskRequestModel();
        model.deviceId = deviceId;
        model.accountType = request.accountType;
        model.accountId = request.accountId;
        model.requestId = RequestIds.generate();
        model.attributes = request.attributes;
        taskGateway.createTask(model, new ResultCallback20<RtcTaskCreated>() {
            @Override
            public void onSuccess(RtcTaskCreated task) {
                joinTask(task);
            }

            @Override
            public void onError(ServiceError error) {
                reportStageError(error.code, error.message, "create_task");
            }
        });
    }

    public void joinTask(RtcTaskCreated task) {
        // The session may have ended while the create call was in flight, such as through cancel;
        // then the task is not joined.
        if (state == State.ENDED) {
            return;
        }
        rtcTaskId = task.taskId;
        conferenceId = task.confId;
        RtcTranslateTask translateTask = new RtcTranslateTask(task.taskId, task.confId, task.confStartTime, null,
                task.keepAlivePeriodSecond, task.confToken, task.confConfig, false, task.accessInfo);
        RealtimeEngine engine;
        try {
            // A runtime exception here becomes the rtc_backend stage error and does not propagate.
            engine = taskHost.createRtcSession(sessionId, request, translateTask, new BackendListener(this));
        } catch (RuntimeException e) {
            reportStageError("dinger_realtime_session_create_failed", e.getMessage() == null ? "" : e.getMessage(), "rtc_backend");
            return;
        }
        // Stored before start() so that stop, cancel and pause can reach the engine as soon as it
        // runs.
        translationEngine = engine;
        engine.start();
    }

    /** Sets the task's languages; on success the session runs and the recorder's audio flows. */
    public void configureRtcTranslateTask() {
        RecordingConfig config = translationConfig;
        UpdateRtcTranslateTaskRequestModel model = new UpdateRtcTranslateTaskRequestModel();
        model.deviceId = kotlin.text.StringsKt.toLongOrNull(request.deviceId);
        model.accountType = request.accountType;
        model.accountId = request.accountId;
        model.requestId = RequestIds.generate();
        model.rtcTranslateTaskId = rtcTaskId;
        model.sourceLanguage = config.sourceLanguage;
        model.targetLanguage = config.targetLanguages;
        model.scene = request.scene;
        model.attributes = request.attributes;
        taskGateway.updateTask(model, new ResultCallback20<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                // Ignores a late success after completion was requested or the session ended, so
                // the session does not return to RUNNING.
                if (isCompletionRequested(DingerRealtimeMinutesSession.this) || state == State.ENDED) {
                    return;
                }
                translationConfigured = true;
                // Entering RUNNING also delivers startCallback's success inside setStateInternal.
                setStateInternal(State.RUNNING);
                // If pause has set recordState to 5, the stream stays off until resume.
                if (recordState == 0) {
                    setPaused(false);
                    startRecordingListener();
                }
            }

            @Override
            public void onError(ServiceError error) {
                // When the session is already RUNNING, startCallback is null, so this only ends
                // the session as FAILED.
                reportStageError(error.code, error.message, "update_task");
            }
        });
    }

    /**
     * Keeps the translation settings and, when broadcast, starts the task's voice broadcast with
     * them; updateTask also sends them to the task.
     */
    public void configureTranslation(boolean broadcast, RecordingConfig config, ErrorCallback callback, boolean updateTask) {
        // Stored first because configureRtcTranslateTask reads the languages from this field.
        translationConfig = config;
        if (updateTask) {
            configureRtcTranslateTask();
        }
        RealtimeEngine engine = translationEngine;
        if (!broadcast) {
            // Without a broadcast, the callback simply gets the config back.
            callback.onSuccess(config);
        } else if (engine == null) {
            callback.onError(RealtimeEngine.UNSUPPORTED_CODE, "no realtime engine");
        } else {
            engine.startVoiceBroadcast(config, callback);
        }
    }

    public static void configureTranslation$default(DingerRealtimeMinutesSession session, boolean broadcast,
            RecordingConfig config, ErrorCallback callback, boolean updateTask, int mask, Object marker) {
        // Only bit 8 is honoured, turning updateTask off; the other arguments always pass through.
        session.configureTranslation(broadcast, config, callback, (mask & 8) != 0 ? false : updateTask);
    }

    public static boolean isCompletionRequested(DingerRealtimeMinutesSession session) {
        return session.completionRequested.get();
    }

    /** Asks for the end once: the recorder's stream is turned off and its recording stopped. */
    public boolean tryComplete() {
        // Only the first caller goes on; for example, stop after cancel skips the stop-record
        // call.
        if (!completionRequested.compareAndSet(false, true)) {
            return false;
        }
        detachRecordingListener();
        // The result is not awaited; a failure is only logged.
        deviceSession.sync(new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit response) {
            }

            @Override
            public void onException(String code, String msg) {
                DingerLogger.logError(TAG, "[complete] stop record failed code=" + code + " msg=" + msg);
            }
        });
        return true;
    }

    /** Finishes the session: the backend closes the task and answers with its result (onRequest). */
    public void complete() {
        if (state == State.ENDED) {
            return;
        }
        tryComplete();
        RealtimeEngine engine = translationEngine;
        if (engine != null) {
            // With an engine, ending is left to the backend's answer; without one, the session
            // ends NORMAL at once.
            engine.stop();
        } else {
            endSession(EndReason.NORMAL, null, null);
        }
    }

    /** The recorder's connection is gone: the task is stopped and the session fails with that. */
    public void onDeviceDisconnected(DingerSession previous) {
        if (state == State.ENDED) {
            return;
        }
        // Stored before stopping so that a later end through the engine still carries the
        // disconnect code; endSession keeps these values when it gets no code.
        errorCode = CODE_DISCONNECTED;
        errorMessage = "A1 is disconnected";
        RealtimeEngine engine = translationEngine;
        if (engine != null) {
            engine.stop();
        } else {
            handleDisconnected();
        }
    }

    public void handleDisconnected() {
        boolean starting;
        synchronized (this) {
            // A pending startCallback means the session never reached RUNNING, so the create
            // caller hears the failure with stage "device".
            starting = startCallback != null;
        }
        if (starting) {
            reportStageError(CODE_DISCONNECTED, "A1 is disconnected", "device");
            return;
        }
        // A running session stops the recorder first, which also makes endSession report it as
        // closed manually.
        tryComplete();
        endSession(EndReason.FAILED, CODE_DISCONNECTED, "A1 is disconnected");
    }

    /** A failure before the session runs: the create hears the code, message and failing stage. */
    public void reportStageError(String code, String message, String stage) {
        ResultCallback20<RealtimeMinutesSession> callback;
        // Taken and cleared under the lock so that endSession, running later, finds no pending
        // callback to answer a second time.
        synchronized (this) {
            callback = startCallback;
            startCallback = null;
        }
        DingerLogger.logError(TAG, "[start] failed stage=" + stage + " code=" + code + " msg=" + message);
        RealtimeEngine engine = translationEngine;
        if (engine != null) {
            // The engine is cancelled rather than stopped, so no end result is awaited.
            engine.cancel();
        }
        detachRecordingListener();
        // The session is already ENDED when the caller's error arrives.
        endSession(EndReason.FAILED, code, message);
        if (callback != null) {
            callback.onError(new ServiceError(code, message, stage));
        }
    }

    public void endSession(EndReason reason, String code, String message) {
        ResultCallback20<RealtimeMinutesSession> pending;
        synchronized (this) {
            // Only the first call's reason and codes are recorded; later calls return here.
            if (state == State.ENDED) {
                return;
            }
            state = State.ENDED;
            pending = startCallback;
            startCallback = null;
        }
        endReason = reason;
        // A null code keeps any earlier error, such as the one onDeviceDisconnected recorded.
        if (code != null) {
            errorCode = code;
            errorMessage = message;
        }
        detachRecordingListener();
        DingerAsrSyncHandler.INSTANCE.removeListener(transcriptPushHandler);
        DingerEventPushDispatcher.INSTANCE.removeMarkListener(notePushHandler);
        DingerLogger.logInfo(TAG, "[end] sessionId=" + sessionId + " reason=" + reason + " code=" + code);
        // Reached when the session ends before RUNNING by a route other than reportStageError; for
        // example, cancel during CREATING gives "dinger_realtime_session_ended" with "session
        // ended".
        if (pending != null) {
            pending.onError(new ServiceError(code == null ? "dinger_realtime_session_ended" : code,
                    message == null ? "session ended" : message));
        }
        String title = request.title;
        // A blank title such as "  " is skipped, as are ends other than NORMAL.
        if (reason == EndReason.NORMAL && title != null && !title.trim().isEmpty() && !taskUuid.isEmpty()) {
            fileTitleGateway.execute(new ResultRequest(taskUuid, title), new ResultCallback20<Unit>() {
                @Override
                public void onSuccess(Unit result) {
                }

                @Override
                public void onError(ServiceError error) {
                    DingerLogger.logError(TAG, "[end] set title failed code=" + error.code + " msg=" + error.message);
                }
            });
        }
        // True for a cancel and for any end after tryComplete, including a disconnect of a running
        // session.
        boolean manually = reason == EndReason.CANCELLED || completionRequested.get();
        // Every listener gets the ENDED event before any listener gets the close.
        for (MinutesSessionListener listener : sessionListeners) {
            listener.onSessionEvent(this, State.ENDED);
        }
        for (MinutesSessionListener listener : sessionListeners) {
            listener.onSessionClosed(this, manually);
        }
    }

    public static void endSession$default(DingerRealtimeMinutesSession session, EndReason reason, String code,
            String message, int mask, Object marker) {
        // Bits 2 and 4 clear code and message; reason always passes through.
        session.endSession(reason, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : message);
    }

    public void setStateInternal(State newState) {
        ResultCallback20<RealtimeMinutesSession> started = null;
        synchronized (this) {
            // ENDED is final, and setting the current state again sends no duplicate event.
            if (state == State.ENDED || state == newState) {
                return;
            }
            state = newState;
            // Only the move to RUNNING answers startCallback with success.
            if (newState == State.RUNNING) {
                started = startCallback;
                startCallback = null;
            }
        }
        for (MinutesSessionListener listener : sessionListeners) {
            listener.onSessionEvent(this, newState);
        }
        // Answered outside the lock and after the listeners are told of the new state.
        if (started != null) {
            started.onSuccess(this);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Turns the recorder's audio stream on (its packets go to the task). */
    public void startRecordingListener() {
        // Checked and set under the lock, so concurrent calls add the callback once.
        synchronized (this) {
            if (recordingListenerAttached) {
                return;
            }
            recordingListenerAttached = true;
        }
        deviceSession.addCallback(recordStreamCallback);
    }

    /** Turns the recorder's audio stream off. */
    public void detachRecordingListener() {
        synchronized (this) {
            if (!recordingListenerAttached) {
                return;
            }
            recordingListenerAttached = false;
        }
        deviceSession.reset();
    }

    /** A note the backend created for this recording. */
    public static void addNote(DingerRealtimeMinutesSession session, RealtimeMinutesMark mark) {
        // Unlike onNoteUpdated, this does not check whether the session has ended.
        session.putMark(mark);
    }

    /** A note the recorder pushed (new or changed). */
    public static void onNoteUpdated(DingerRealtimeMinutesSession session, RealtimeMinutesMark mark) {
        if (session.state == State.ENDED) {
            return;
        }
        session.putMark(mark);
    }

    public void putMark(RealtimeMinutesMark mark) {
        // Replaces a note with the same noteId in place and keeps its position; for example, an
        // update to b in [a, b] stays at index 1.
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

    /** A transcript push of this session's task. */
    public void handleTranscriptPush(TranscribeResult push) {
        // Pushes are dropped after the end and before joinTask has set the task id.
        if (state == State.ENDED || rtcTaskId <= 0L) {
            return;
        }
        RealtimeTranscript transcript;
        try {
            // A null result is dropped, and a malformed payload is logged and ignored.
            transcript = RealtimeMinutesKt.parseTranscribeResult(push, rtcTaskId);
        } catch (JSONException e) {
            DingerLogger.logError(TAG, "[push] invalid transcript payload");
            return;
        }
        if (transcript != null) {
            synchronized (transcripts) {
                transcripts.add(transcript);
            }
        }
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
        return translationConfig;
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

    /** The recorder keeps its own recording; the session leaves none on the phone. */
    @Override
    public RealtimeAudioInfo getErrorInfo() {
        return null;
    }

    @Override
    public void pause() {
        RealtimeEngine engine = translationEngine;
        // Does nothing unless the session is RUNNING, not paused and has an engine.
        if (state != State.RUNNING || paused || engine == null) {
            return;
        }
        // Marked paused first, so a task update that succeeds later does not reattach the stream.
        recordState = 5;
        detachRecordingListener();
        engine.pause();
        setPaused(true);
    }

    @Override
    public void resume() {
        RealtimeEngine engine = translationEngine;
        if (state != State.RUNNING || !paused || engine == null) {
            return;
        }
        // The engine resumes before the stream is reattached, so the first packets find it
        // running.
        recordState = 0;
        engine.resume();
        setPaused(false);
        startRecordingListener();
    }

    @Override
    public void stop() {
        complete();
    }

    @Override
    public void cancel() {
        // Unlike stop, this ends the session as CANCELLED at once instead of waiting for the
        // backend.
        tryComplete();
        RealtimeEngine engine = translationEngine;
        if (engine != null) {
            engine.cancel();
        }
        endSession(EndReason.CANCELLED, null, null);
    }

    /** The audio is the recorder's own. */
    @Override
    public boolean writePcm(byte[] data, RealtimeAudioFormat format) {
        // Always refuses, because the session takes no PCM pushed in from outside.
        return false;
    }

    @Override
    public void addSessionListener(MinutesSessionListener listener) {
        // A listener that is already registered is not added twice, so it gets each event once.
        sessionListeners.addIfAbsent(listener);
    }

    @Override
    public void removeSessionListener(MinutesSessionListener listener) {
        sessionListeners.remove(listener);
    }
}
