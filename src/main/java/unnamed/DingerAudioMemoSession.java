/*
 * Tracks one audio-memo recording tied to a DingerSession, moving it from STARTING through
 * RECORDING and FINISHING to COMPLETED, FAILED or CANCELED. start() runs the ASR engine, whose
 * transcripts pass through dispatchTranscriptText to transcript listeners. finish() stores the
 * path and duration, lets a started engine stop, then persistAudioMemo either hands the result to
 * the host dispatcher or creates a memo through AudioMemoService. Every change to state and the
 * flags is made under lock, while listener and engine calls run after it is released. cancel(),
 * fail() and the disconnect and replace hooks end the session early.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerAudioMemoSession.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerAudioMemoSession.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoSession\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,395:1\n1855#2,2:396\n1855#2,2:399\n1#3:398\n*S KotlinDebug\n*F\n+ 1 DingerAudioMemoSession.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoSession\n*L\n293#1:396,2\n381#1:399,2\n*E\n")
public final class DingerAudioMemoSession {

    @Deprecated
    @NotNull
    public static final String TAG = "DingerAudioMemoSession";
    /**
     * Converts the seconds passed to finish() into durationMs.
     */
    @Deprecated
    public static final long MS_PER_SECOND = 1000L;
    /**
     * start() and onDisconnected() pass this same literal directly rather than the constant.
     */
    @Deprecated
    @NotNull
    public static final String DISCONNECTED_CODE = "dinger_audio_memo_disconnected";
    @Deprecated
    @NotNull
    public static final String REPLACED_CODE = "dinger_audio_memo_session_replaced";

    @NotNull
    public static final Companion Companion = new Companion(null);


    /**
     * Optional; when null, finish() skips markSaved.
     */
    @Nullable
    public final AudioMemoStore audioMemoStore;


    /**
     * Passed into the LocalCreateRequest built when the memo is persisted.
     */
    public final long startTimeMillis;

    @NotNull
    public final AsrRequest asrRequest;

    /**
     * Built once per session from the factory in the constructor.
     */
    @NotNull
    public final RequestTask2 asrEngine;

    @NotNull
    public final AudioMemoService audioMemoService;

    /**
     * Gets the first chance at a finished result; returning true means the host consumed it and no
     * memo is created here.
     */
    @NotNull
    public final EventListener4 resultDispatcher;

    @NotNull
    public final CopyOnWriteArrayList<RecordingStateListener> stateListeners;

    @NotNull
    public final CopyOnWriteArrayList<TranscriptListener> transcriptListeners;

    @NotNull
    public final DingerSession dingerSession;

    /**
     * Guards state, transcript and the asrStarted, ended, stopRequested and transcriptClosed flags
     * so that each check and its update happen together.
     */
    @NotNull
    public final Object lock;

    /**
     * Read from the session's access token; in this class it appears only in log lines and its
     * getter.
     */
    @NotNull
    public final String serialNumber;


    @NotNull
    public final String deviceId;

    @NotNull
    public volatile RecordingState state;

    /**
     * Latest full text from the engine; each update replaces the previous text rather than
     * appending to it.
     */
    @NotNull
    public volatile String transcript;

    @NotNull
    public volatile String audioPath;

    public volatile long durationMs;

    /**
     * Set only when AudioMemoService reports a created memo; it stays empty when the host
     * dispatcher consumes the result.
     */
    @NotNull
    public volatile String audioMemoId;

    /**
     * Written by fail() together with failureMessage, just before the state becomes FAILED.
     */
    @NotNull
    public volatile String failureCode;

    @NotNull
    public volatile String failureMessage;

    /**
     * Set once start() passes its guard; cancel(), fail() and finish() use it to decide whether
     * the engine must be cancelled or stopped.
     */
    public boolean asrStarted;

    /**
     * Set by cancel(), fail() and finish(); afterwards start(), requestStop() and a second
     * finish() do nothing.
     */
    public boolean ended;

    /**
     * Blocks duplicate stop commands while one is pending; cleared again only when that command
     * fails on a live session.
     */
    public boolean stopRequested;

    // Set once persisting has begun; later transcript updates are ignored.
    public boolean transcriptClosed;



    /**
     * Engine callback: a runtime failure is only logged and leaves the state unchanged, while each
     * transcript goes through the same gate as any other update.
     */
    @NotNull
    public final TranscriptListener asrCallback = new TranscriptListener() {
        @Override
        public void onFailure(@NotNull String code, @NotNull String message) {
            AppLog.logVerbose(TAG, LogMessageBuilder.build(code, "code", message, "message", "[asr] runtime failure code=").append(code).append(" message=").append(message).toString());
        }

        @Override
        public void onTranscript(@NotNull String transcript) {
            Intrinsics.checkNotNullParameter(transcript, "transcript");
            dispatchTranscriptText(transcript);
        }
    };

    // Persists the audio memo once the ASR engine has stopped.
    private final class StopListenerImpl implements StopListener {
        @Override
        public void onStopped() {
            DingerAudioMemoSession.this.persistAudioMemo();
        }
    }

    /**
     * Handed to the engine in finish() so that persistence waits until the engine has stopped.
     */
    @NotNull
    public final StopListener stopListener = new StopListenerImpl();

    /**
     * The engine is created here, so the factory runs once per session; the state starts at
     * STARTING and every string field starts empty rather than null.
     */
    public DingerAudioMemoSession(@NotNull DingerSession dingerSession, @NotNull AsrRequest asrRequest, @NotNull AsrEngineFactory asrEngineFactory, @NotNull AudioMemoService audioMemoService, @Nullable AudioMemoStore audioMemoStore, @NotNull EventListener4 resultDispatcher, long startTimeMillis) {
        Intrinsics.checkNotNullParameter(dingerSession, "dingerSession");
        Intrinsics.checkNotNullParameter(asrRequest, "asrRequest");
        Intrinsics.checkNotNullParameter(asrEngineFactory, "asrEngineFactory");
        Intrinsics.checkNotNullParameter(audioMemoService, "audioMemoService");
        Intrinsics.checkNotNullParameter(resultDispatcher, "resultDispatcher");

        this.dingerSession = dingerSession;
        this.asrRequest = asrRequest;
        this.audioMemoService = audioMemoService;
        this.audioMemoStore = audioMemoStore;
        this.resultDispatcher = resultDispatcher;
        this.startTimeMillis = startTimeMillis;
        this.stateListeners = new CopyOnWriteArrayList<>();
        this.transcriptListeners = new CopyOnWriteArrayList<>();
        this.lock = new Object();
        this.asrEngine = asrEngineFactory.create(dingerSession);
        this.serialNumber = dingerSession.getAccessToken();
        this.deviceId = dingerSession.getDeviceId();
        this.state = RecordingState.STARTING;
        this.transcript = "";
        this.audioPath = "";
        this.audioMemoId = "";
        this.failureCode = "";
        this.failureMessage = "";
    }

    /** Kotlin's default-arguments form: mask bit 64 starts the memo now. */
    public DingerAudioMemoSession(DingerSession dingerSession, AsrRequest asrRequest, AsrEngineFactory asrEngineFactory, AudioMemoService audioMemoService, AudioMemoStore audioMemoStore, EventListener4 resultDispatcher, long startTimeMillis, int mask, DefaultConstructorMarker marker) {
        // With mask 64 the passed start time is ignored and the current clock is used; with mask 0
        // the passed value is kept.
        this(dingerSession, asrRequest, asrEngineFactory, audioMemoService, audioMemoStore, resultDispatcher, (mask & 64) != 0 ? System.currentTimeMillis() : startTimeMillis);
    }

    @NotNull
    public final String getFailureMessage() {
        return this.failureMessage;
    }

    @NotNull
    public final String getSerialNumber() {
        return this.serialNumber;

    }

    public final long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    @NotNull
    public final RecordingState getState() {
        return this.state;

    }

    @NotNull
    public final String getTranscript() {
        return this.transcript;

    }

    /**
     * Reads the volatile state; callers that need the check and a following update to agree call
     * it inside lock.
     */
    public final boolean isTerminalState() {
        if (this.state == RecordingState.COMPLETED || this.state == RecordingState.FAILED) {
            return true;
        }
        return this.state == RecordingState.CANCELED;
    }

    /**
     * Iterates a snapshot of the copy-on-write list, so a listener may remove itself during the
     * callback; it reports the given state, not a fresh read of the field.
     */
    public final void notifyStateListeners(RecordingState state) {
        Iterator<RecordingStateListener> iterator = this.stateListeners.iterator();
        while (iterator.hasNext()) {
            RecordingStateListener listener = iterator.next();
            listener.onStateChanged(state);

        }
    }

    // Runs at most once, after the session has reached FINISHING.
    public final void persistAudioMemo() {
        boolean acquired;
        boolean dispatched;

        synchronized (this.lock) {
            // The combined check-and-set makes this body run once, even though both finish() and
            // the stop listener can call it.
            acquired = this.state == RecordingState.FINISHING && !this.transcriptClosed;
            if (acquired) {
                this.transcriptClosed = true;
            }
        }

        if (!acquired) {
            return;
        }
        // A dispatcher that throws counts as not consumed, so the code falls through to creating
        // the memo itself.
        try {
            dispatched = resultDispatcher.onEvent(transcript, audioPath, durationMs);
        } catch (Throwable t) {
            AppLog.logDebug(TAG, "[persist] result dispatcher crashed, fallback to default: " + t);
            dispatched = false;
        }
        if (dispatched) {
            synchronized (lock) {
                // Re-checked because cancel() may have ended the session while the dispatcher was
                // running.
                if (state == RecordingState.FINISHING) {
                    state = RecordingState.COMPLETED;
                }
            }
            AppLog.logError(TAG, "[persist] consumed by host, skip audio memo creation");
            notifyStateListeners(RecordingState.COMPLETED);
            return;
        }
        LocalCreateRequest request = new LocalCreateRequest(transcript, audioPath, durationMs, startTimeMillis, null, 16, null);

        // The request is handed to AudioMemoService and the outcome arrives later through one of
        // the two callbacks.
        audioMemoService.queryAudioMemos(request, new ResultCallback3() {
            @Override
            public void onPair(@NotNull String code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "message");
                // Passing FINISHING as fromState means the error is applied only if the session is
                // still waiting on this save.
                fail(code, message, RecordingState.FINISHING, false);
            }

            @Override
            public void onResult(@NotNull AudioMemo audioMemo) {
                RecordingState completedState;
                Intrinsics.checkNotNullParameter(audioMemo, "audioMemo");
                synchronized (lock) {
                    // A result that arrives after cancel() is dropped, so a canceled session never
                    // becomes COMPLETED.
                    if (state != RecordingState.FINISHING) {
                        return;
                    }
                    audioMemoId = audioMemo.id;
                    RecordingState newState = RecordingState.COMPLETED;
                    state = newState;
                    completedState = newState;
                }
                LogUtils.appendAndLog(new StringBuilder("[persist] success audioMemoId="), audioMemo.id, TAG);
                notifyStateListeners(completedState);
            }
        });
    }

    public final void removeStateListener(@NotNull RecordingStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        stateListeners.remove(listener);
    }

    public final void removeTranscriptListener(@NotNull TranscriptListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        transcriptListeners.remove(listener);
    }

    /**
     * Returns true once the stop command is sent; it returns false, without calling the callback,
     * when the session is terminal, ended or already has a stop pending.
     */
    public final boolean requestStop(@NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean acquired;
        synchronized (lock) {
            acquired = !isTerminalState() && !ended && !stopRequested;
            if (acquired) {
                stopRequested = true;
            }
        }
        if (!acquired) return false;
        LogUtils.appendAndLog(new StringBuilder("[requestStop] send cmd256 sn="), serialNumber, TAG);
        dingerSession.sync(new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
                Intrinsics.checkNotNullParameter(t, "t");
                LogUtils.appendAndLog(new StringBuilder("[requestStop] accepted sn="), serialNumber, TAG);
                // Acceptance does not change the state; the session keeps recording until finish()
                // is called.
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                boolean notify;
                synchronized (lock) {
                    // If the session ended meanwhile, stopRequested stays set and the caller is
                    // not told of the error.
                    boolean isValid = !isTerminalState() && !ended;
                    notify = isValid;
                    if (isValid) {
                        stopRequested = false;
                    }
                }
                AppLog.logError(TAG, "[requestStop] failed code=" + code + " message=" + msg);
                if (notify) {
                    callback.onException(code, msg);
                }
            }
        });

        return true;
    }

    public final void start() {
        boolean shouldStart;


        synchronized (lock) {
            // start() is refused after any terminal state or once ended is set.
            shouldStart = (isTerminalState() || ended) ? false : true;
            if (shouldStart) {
                asrStarted = true;
            }
        }
        if (!shouldStart) return;

        boolean isRunning = dingerSession.isRunning();
        // A session whose link is not running fails immediately with the disconnected code;
        // fromState is null, so any non-terminal state qualifies.
        if (!isRunning) {
            fail("dinger_audio_memo_disconnected", "A1 is not connected", null, false);
            return;
        }
        LogUtils.appendAndLog(new StringBuilder("[start] sn=").append(serialNumber).append(" deviceId="), deviceId, TAG);
        asrEngine.execute(asrRequest, asrCallback, new SessionListener2() {

            @Override
            public void onNotify(@NotNull String code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "message");
                // An engine start failure does not fail the session: while input is still accepted
                // it is logged and the state still moves to RECORDING.
                boolean isAccepting = isAcceptingInput();
                if (!isAccepting) return;
                AppLog.logVerbose(TAG, "[startAsr] engine failed code=" + code + " message=" + message);
                startRecordingState();
            }

            @Override
            public void onStarted() {
                LogUtils.appendAndLog(new StringBuilder("[startAsr] started sn="), serialNumber, TAG);
                startRecordingState();
            }
        });
    }

    /**
     * Does nothing once the session is terminal or ended, so a late engine callback cannot move a
     * finishing or canceled session back to RECORDING.
     */
    public final void startRecordingState() {
        RecordingState state = null;
        synchronized (lock) {
            if ((isTerminalState() || ended) == true) {
                return;
            }
            this.state = RecordingState.RECORDING;
            state = this.state;
        }

        notifyStateListeners(state);
    }

    /**
     * Text is accepted while the session is not terminal and persistence has not begun; that
     * includes FINISHING, so a final transcript sent while the engine stops is still kept.
     */
    public final void dispatchTranscriptText(String text) {
        boolean accepted;

        synchronized (lock) {
            accepted = !isTerminalState() && !transcriptClosed;
            if (accepted) {
                transcript = text;
            }
        }
        if (!accepted) {
            return;
        }
        AppLog.logInfo(TAG, "[asr] transcriptLength=" + text.length());
        Iterator<TranscriptListener> iterator = transcriptListeners.iterator();
        while (iterator.hasNext()) {
            TranscriptListener listener = iterator.next();
            listener.onTranscript(text);
        }
    }

    /**
     * A newly added listener gets the current state at once; adding the same listener again is
     * ignored and triggers no replay.
     */
    public final void addStateListener(@NotNull RecordingStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (stateListeners.addIfAbsent(listener)) {
            listener.onStateChanged(state);
        }
    }

    /**
     * The stored transcript is replayed to a new listener only when it is not blank.
     */
    public final void addTranscriptListener(@NotNull TranscriptListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (transcriptListeners.addIfAbsent(listener) && !StringUtils6.isBlank(transcript)) {
            listener.onTranscript(transcript);
        }
    }

    /**
     * Compares by identity, not by equals().
     */
    public final boolean isSameSession(@NotNull DingerSession session) {
        Intrinsics.checkNotNullParameter(session, "session");

        return this.dingerSession == session;
    }

    public final boolean isAcceptingInput() {
        boolean accepting;

        synchronized (lock) {
            boolean isTerminal = isTerminalState();
            accepting = !isTerminal && !ended;
        }
        return accepting;
    }

    /**
     * Works from any non-terminal state, including FINISHING; the engine is cancelled only if
     * start() had marked it started.
     */
    public final void cancel() {
        RecordingState terminalState;
        boolean wasStarted;
        synchronized (lock) {
            if (isTerminalState()) {
                return;
            }
            ended = true;
            terminalState = RecordingState.CANCELED;
            this.state = terminalState;
            wasStarted = this.asrStarted;
        }

        if (wasStarted) {
            asrEngine.cancel();
        }
        notifyStateListeners(terminalState);
    }

    /**
     * fromState, when not null, must equal the current state; continueOnTerminal restricts failure
     * to STARTING or RECORDING. For example, onDisconnected() during FINISHING returns without
     * changing anything, while during RECORDING it moves the session to FAILED.
     */
    public final void fail(String code, String message, RecordingState fromState, boolean continueOnTerminal) {
        RecordingState failedState;
        boolean wasStarted;

        synchronized (lock) {
            boolean isTerminal = isTerminalState();
            boolean stateMismatch = (fromState == null || state == fromState) ? false : true;
            if (isTerminal == true) {
                return;
            }
            if (stateMismatch || (continueOnTerminal && state != RecordingState.STARTING && state != RecordingState.RECORDING)) {
                return;
            }

            ended = true;
            failureCode = code;
            failureMessage = message;
            failedState = RecordingState.FAILED;
            this.state = failedState;
            wasStarted = this.asrStarted;
        }
        if (wasStarted) {
            asrEngine.cancel();
        }
        AppLog.logDebug(TAG, "[fail] code=" + code + " message=" + message);
        notifyStateListeners(failedState);
    }

    /**
     * Uses continueOnTerminal, so a disconnect after finish() has begun does not fail the save.
     */
    public final void onDisconnected() {
        fail("dinger_audio_memo_disconnected", "A1 disconnected during audio memo", null, true);
    }

    public final void onSessionReplaced() {
        fail("dinger_audio_memo_session_replaced", "audio memo moved to another A1 session", null, true);
    }

    /**
     * fid is used only for the store's markSaved call.
     */
    public final void finish(long fid, @NotNull String path, long durationSeconds) {
        Intrinsics.checkNotNullParameter(path, "path");
        RecordingState finishingState;
        boolean wasStarted;

        synchronized (lock) {
            if (isTerminalState() || ended) {
                return;
            }

            ended = true;
            this.audioPath = path;
            // Clamp so the conversion to milliseconds cannot overflow.
            long durationS = Math.min(durationSeconds > 0 ? durationSeconds : 0L, Long.MAX_VALUE / MS_PER_SECOND);
            // Example: a duration of -5 becomes 0, and 12 becomes 12000 ms.
            this.durationMs = durationS * MS_PER_SECOND;
            finishingState = RecordingState.FINISHING;
            this.state = finishingState;
            wasStarted = asrStarted;
        }
        // Read once into a local so the null check and the call use the same reference.
        AudioMemoStore audioMemoStore = this.audioMemoStore;
        if (audioMemoStore != null) {
            audioMemoStore.markSaved(deviceId, fid, path);
        }
        notifyStateListeners(finishingState);
        AppLog.logError(TAG, "[finish] sn=" + serialNumber + " durationMs=" + durationMs + " audioPathBlank=" + StringUtils6.isBlank(audioPath) + " transcriptLength=" + transcript.length());

        // A started engine must stop first and its stop listener calls persistAudioMemo; otherwise
        // persistence runs at once on this thread.
        if (wasStarted) {
            asrEngine.onEvent(stopListener);
            return;
        }
        persistAudioMemo();
    }

    @NotNull
    public final String getAudioMemoIdValue() {
        return this.audioMemoId;

    }

    @NotNull
    public final String getAudioPath() {
        return this.audioPath;

    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }


    public final long getDurationMs() {
        return this.durationMs;
    }

    @NotNull
    public final String getFailureCode() {
        return this.failureCode;
    }

    /**
     * Holds no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
