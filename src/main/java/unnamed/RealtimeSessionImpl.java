/*
 * Runs one realtime minutes session as a small state machine whose transitions all run as tasks on
 * the given executor. The constructor queues start, and the public controls queue engine calls. Of
 * the engine events, onReset, onClose, onNotify and onRequest are re-posted to the executor before
 * they touch state. ENDED is final, because fail and end return early once it is reached, so late
 * engine events cannot restart or re-close a session. writePcm, onRecord, onResponse and the
 * getters run on their callers' threads and read or write the volatile fields directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The phone's realtime minutes session. It asks the backend for an engine and starts it on the
 * service's executor; the engine's events (ready, paused, transcript, finished, failed) come back
 * through a RealtimeBackendListener and move the session through CREATING, RUNNING and ENDED on
 * that executor. A session that is not running within the timeout fails. When it finishes with a
 * recording, the recording is handed to onCompleted before the session ends.
 */
public final class RealtimeSessionImpl implements RealtimeMinutesSession {
    /**
     * The error code set when the session is still CREATING once timeoutMillis has passed after
     * the engine started.
     */
    public static final String ERR_CREATE_TIMEOUT = "realtime_create_timeout";

    private final String sessionId;
    private final RealtimeMinutesRequest request;
    private final RealtimeBackend backend;
    private final ScheduledExecutorService executor;
    private final long timeoutMillis;
    /**
     * The largest piece, in bytes, that writePcm passes to the engine in one sendAudio call; it
     * must be above zero, or writePcm's loop never advances.
     */
    private final int bufferSize;
    private final RecordingOptions options;
    /**
     * Called with this session when the engine delivers its result, before listeners hear ENDED;
     * it may be null.
     */
    private final Function1<? super RealtimeMinutesSession, ?> onCompleted;
    /**
     * Copy-on-write, so setState and end can iterate while listeners add or remove themselves.
     */
    private final CopyOnWriteArrayList<MinutesSessionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Synchronized, so onResponse on the engine's thread and getTranscripts can use it together.
     */
    private final List<RealtimeTranscript> transcripts = Collections.synchronizedList(new ArrayList<RealtimeTranscript>());
    /** Told each kept segment (the running screen's transcript), as the 4G session's. */
    private final CopyOnWriteArrayList<SessionTranscriptListener> transcriptListeners = new CopyOnWriteArrayList<>();

    /**
     * IDLE until start runs; it is written only by tasks on the executor and read from any thread.
     */
    private volatile State state = State.IDLE;
    /**
     * Set by onClose and cleared by onReset; pause and resume only ask the engine and do not
     * change it themselves.
     */
    private volatile boolean paused;
    private volatile RealtimeEngine engine;

    /** The backend's engine of this session, null before it is created (notes-home's voice sheet reads its voices). */
    public RealtimeEngine getEngine() {
        return engine;
    }
    private volatile RealtimeAudioInfo audioInfo;
    private volatile RealtimeMinutesResult result;
    private volatile String errorCode;
    private volatile String errorMessage;
    private volatile long taskId;
    /**
     * Empty until the engine reports its record task through onRecord.
     */
    private volatile String taskUuid = "";
    private volatile String conferenceId = "";

    public RealtimeSessionImpl(String sessionId, RealtimeMinutesRequest request, RealtimeBackend backend,
            ScheduledExecutorService executor, long timeoutMillis, int bufferSize, RecordingOptions options,
            Function1<? super RealtimeMinutesSession, ?> onCompleted) {
        this.sessionId = sessionId;
        this.request = request;
        this.backend = backend;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.bufferSize = bufferSize;
        this.options = options;
        this.onCompleted = onCompleted;
        // Creation runs on the executor, so the constructor returns without waiting for the
        // backend.
        executor.execute(this::start);
    }

    private void start() {
        // Only an IDLE session is created, so a second start does nothing.
        if (state != State.IDLE) {
            return;
        }
        setState(State.CREATING);
        try {
            // The engine gets its own EngineListener, whose events are re-posted to this executor.
            engine = backend.create(sessionId, request, new EngineListener());
            engine.start();
        } catch (RuntimeException e) {
            // String.valueOf turns a null exception message into "null". The engine is non-null
            // here only when create succeeded and start threw, so only such an engine is
            // cancelled.
            fail("realtime_create_failed", String.valueOf(e.getMessage()));
            if (engine != null) {
                engine.cancel();
            }
            return;
        }
        // The timeout counts from the engine's start and fails the session only if no onReset has
        // moved it to RUNNING. For example, with 10000 ms the check runs 10 s later and does
        // nothing for a session that is RUNNING or ENDED by then.
        executor.schedule(() -> {
            if (state == State.CREATING) {
                if (engine != null) {
                    engine.cancel();
                }
                fail(ERR_CREATE_TIMEOUT, "realtime session was not ready in " + timeoutMillis + " ms");
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public RealtimeMinutesRequest getRequest() {
        return request;
    }

    /** Translation is on (REALTIME) when the request names target languages, as the backend sets it up. */
    @Override
    public RecordingConfig getRecordingConfig() {
        return new RecordingConfig(request.targetLanguages.isEmpty() ? AudioMode.OFF : AudioMode.REALTIME,
                request.sourceLanguage, request.targetLanguages);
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

    @Override
    public RealtimeAudioInfo getErrorInfo() {
        return audioInfo;
    }

    public RealtimeMinutesResult getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public RecordingOptions getOptions() {
        return options;
    }

    public void addTranscriptListener(SessionTranscriptListener listener) {
        transcriptListeners.addIfAbsent(listener);
    }

    public void removeTranscriptListener(SessionTranscriptListener listener) {
        transcriptListeners.remove(listener);
    }

    /** The transcript segments received so far, in order. */
    public List<RealtimeTranscript> getTranscripts() {
        // Iterating a synchronized list needs its lock, so the copy is made under it and callers
        // get a snapshot.
        synchronized (transcripts) {
            return new ArrayList<>(transcripts);
        }
    }

    @Override
    public void pause() {
        executor.execute(() -> {
            // Only a running, unpaused session asks the engine; paused becomes true later, when
            // the engine calls onClose.
            if (state == State.RUNNING && !paused && engine != null) {
                engine.pause();
            }
        });
    }

    @Override
    public void resume() {
        executor.execute(() -> {
            // This only forwards the request; the engine's onReset clears paused.
            if (state == State.RUNNING && paused && engine != null) {
                engine.resume();
            }
        });
    }

    @Override
    public void stop() {
        executor.execute(() -> {
            // This only asks the engine to finish; the session keeps its state until onRequest or
            // onNotify ends it.
            if (state != State.ENDED && engine != null) {
                engine.stop();
            }
        });
    }

    @Override
    public void cancel() {
        executor.execute(() -> {
            // Cancel ends the session at once with manually true, without waiting for the engine.
            // A later onRequest is then dropped by its ENDED check, and no recording is kept.
            if (state == State.ENDED) {
                return;
            }
            if (engine != null) {
                engine.cancel();
            }
            end(true);
        });
    }

    /** PCM is handed on in pieces of at most bufferSize bytes. */
    @Override
    public boolean writePcm(byte[] data, RealtimeAudioFormat format) {
        // The engine is read once, on the caller's thread, so every piece goes to the same engine.
        RealtimeEngine current = engine;
        if (state != State.RUNNING || current == null) {
            return false;
        }
        // With bufferSize 3200 and 8000 bytes, the pieces are 3200, 3200 and 1600 bytes. A failed
        // send stops the loop and returns false, though the earlier pieces have already been sent;
        // empty data returns true without a send.
        for (int offset = 0; offset < data.length; offset += bufferSize) {
            int length = Math.min(bufferSize, data.length - offset);
            // Data that fits in one piece is passed as it is, without a copy.
            byte[] piece = offset == 0 && length == data.length ? data : java.util.Arrays.copyOfRange(data, offset, offset + length);
            if (!current.sendAudio(piece, format)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addSessionListener(MinutesSessionListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeSessionListener(MinutesSessionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners hear every call, including a repeat of the same state, which onClose relies on.
     */
    private void setState(State newState) {
        state = newState;
        for (MinutesSessionListener listener : listeners) {
            listener.onSessionEvent(this, newState);
        }
    }

    /**
     * The error is recorded only for a session that has not ended, so a later failure cannot
     * overwrite the first code; the session then ends as not manual.
     */
    private void fail(String code, String message) {
        if (state == State.ENDED) {
            return;
        }
        errorCode = code;
        errorMessage = message;
        end(false);
    }

    private void end(boolean manually) {
        if (state == State.ENDED) {
            return;
        }
        // The state becomes ENDED before onSessionClosed, so listeners that read getState see
        // ENDED.
        setState(State.ENDED);
        for (MinutesSessionListener listener : listeners) {
            listener.onSessionClosed(this, manually);
        }
    }

    /** The engine's events, each handled on the session's executor. */
    private final class EngineListener implements RealtimeBackendListener {
        @Override
        public void onReset() {
            executor.execute(() -> {
                if (state == State.ENDED) {
                    return;
                }
                // For example, RUNNING and paused gives a RUNNING event with paused false,
                // CREATING gives RUNNING, and RUNNING while not paused gives no event.
                boolean wasPaused = paused;
                paused = false;
                // The end of a pause is told as a state change is, so listeners read isPaused again.
                if (state != State.RUNNING || wasPaused) {
                    setState(State.RUNNING);
                }
            });
        }

        @Override
        public void onClose() {
            executor.execute(() -> {
                // Only a running session can pause; setState with the same state tells listeners
                // to read isPaused.
                if (state == State.RUNNING) {
                    paused = true;
                    setState(state);
                }
            });
        }

        @Override
        public void onNotify(String code, String message) {
            executor.execute(() -> fail(code, message));
        }

        @Override
        public void onStateChanged(boolean first, boolean second) {
            SessionEventListenerDefaults.applyStateChanged(this, first, second);
        }

        @Override
        public void onRequest(RealtimeMinutesResult minutesResult, RealtimeAudioInfo info) {
            executor.execute(() -> {
                if (state == State.ENDED) {
                    return;
                }
                // The result and recording are stored before onCompleted, so it can read getResult
                // and getErrorInfo; end follows, so listeners hear ENDED after onCompleted
                // returns.
                result = minutesResult;
                audioInfo = info;
                if (onCompleted != null) {
                    onCompleted.invoke(RealtimeSessionImpl.this);
                }
                end(false);
            });
        }

        @Override
        public void onRecord(long recordTaskId, String recordTaskUuid, String confId) {
            // This runs on the engine's thread; the volatile fields make the ids visible to any
            // reader.
            taskId = recordTaskId;
            taskUuid = recordTaskUuid;
            conferenceId = confId;
        }

        @Override
        public void onResponse(RealtimeTranscript transcript) {
            // Segments are kept and forwarded on the engine's thread, with no state check, so they
            // also arrive after the session has ended.
            transcripts.add(transcript);
            for (SessionTranscriptListener listener : transcriptListeners) {
                listener.onTranscript(RealtimeSessionImpl.this, transcript);
            }
        }
    }
}
