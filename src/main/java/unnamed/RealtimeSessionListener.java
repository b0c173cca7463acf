/*
 * Receives backend events for a RealtimeSession2 and replays each on the session's executor, so
 * every session change runs there rather than on the calling thread. Each override hands its
 * arguments to a static handler; most handlers first check that the session has not ended, then
 * update a copy of the session state, notify listeners or drive the backend. onNotify routes to
 * error handling, onReset to the resume handler, onClose to the pause handler, onRequest to the
 * end-of-session handler, onRecord to task info and onResponse to transcripts; onStateChanged does
 * nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension("SMAP\nDefaultRealtimeMinutesSession.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DefaultRealtimeMinutesSession.kt\ncom/obtaren/qwnote/paas/record/DefaultRealtimeMinutesSession$createBackendListener$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,706:1\n1855#2,2:707\n*S KotlinDebug\n*F\n+ 1 DefaultRealtimeMinutesSession.kt\ncom/obtaren/qwnote/paas/record/DefaultRealtimeMinutesSession$createBackendListener$1\n*L\n438#1:707,2\n*E\n")
public final class RealtimeSessionListener implements RealtimeBackendListener {
    public final RealtimeSession2 session;

    public RealtimeSessionListener(RealtimeSession2 session) {
        this.session = session;
    }

    /**
     * Guarded by isEnded, so a repeated final result is ignored; the state becomes ENDED with a
     * NORMAL stop reason, the result and end info, then the end callback runs before release.
     */
    public static final void onClose$lambda$5(RealtimeSession2 session, RealtimeMinutesResult result, RealtimeAudioInfo endInfo) {
        if (!session.isEnded()) {
            session.updateState(RealtimeSession2.State.copy$default(session.state, SessionStatus.ENDED, false, null,
                    StopReason.NORMAL, 0L, null, null, 0L, 0, 0L, null, null, result, endInfo, 0L, 0L, 53238, null));
            session.endCallback.onSessionEnded(session);
            session.release();
        }
    }

    public static final void onError$lambda$4(RealtimeSession2 session, String code, String message) {
        // No ended check here; handleError receives every error code and message.
        session.handleError(code, message);
    }

    /**
     * Ignored once the session is ended or stopping, so a pause during shutdown never triggers a
     * resume request.
     */
    public static final void onPaused$lambda$3(RealtimeSession2 session) {
        if (!session.isEnded() && !session.stopping) {
            RealtimeSession2.setBackendPaused(session, true);
            // Resume the backend unless the session was paused on purpose.
            if (!session.pausedByUser) {
                session.backend.resume();
            }
        }
    }

    public static final void onResumed$lambda$2(RealtimeSession2 session) {
        if (!session.isEnded() && !session.stopping) {
            // Status becomes RUNNING before the user-pause check, so the state reads RUNNING even
            // when the backend is paused again at once.
            session.updateState(RealtimeSession2.State.copy$default(session.state, SessionStatus.RUNNING, false, null,
                    null, 0L, null, null, 0L, 0, 0L, null, null, null, null, 0L, 0L, 65534, null));
            // Keep the backend paused while the session is paused on purpose.
            if (session.pausedByUser) {
                session.backend.pause();
                return;
            }
            // The timer, upload and any deferred voice broadcast restart only for a resume the
            // user has not blocked.
            RealtimeSession2.setBackendPaused(session, false);
            session.resumeTimer();
            session.resumeUpload();
            if (session.pendingVoiceBroadcast) {
                // Cleared before the request so one deferred broadcast is issued once per resume.
                session.pendingVoiceBroadcast = false;
                RealtimeSession2.setVoiceBroadcast$default(session, true, RealtimeSession2.getEmptyCallback(), false,
                        4, null);
            }
        }
    }

    public static final void onTaskInfo$lambda$1(RealtimeSession2 session, long time, String taskUuid, String confId) {
        // Ignored after the session ends; only time, task id and conference id are written into
        // the state.
        if (!session.isEnded()) {
            session.updateState(RealtimeSession2.State.copy$default(session.state, null, false, null, null, time,
                    taskUuid, confId, 0L, 0, 0L, null, null, null, null, 0L, 0L, 65423, null));
        }
    }

    public static final void onTranscription$lambda$0(RealtimeSession2 session, RealtimeTranscript transcript) {
        if (!session.isEnded()) {
            // The transcript is processed, appended to the session, then each registered listener
            // receives the processed copy, not the raw one.
            RealtimeTranscript processed = RealtimeSession2.processTranscript(session, transcript);
            RealtimeSession2.appendTranscript(session, processed);
            Iterator<TranscriptListener> iterator = session.transcriptListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onTranscript(session, processed);
            }
        }
    }

    @Override()
    public void onNotify(@NonNull() String code, @NonNull() String message) {
        Executor executor = RealtimeSession2.getExecutor(session);
        RealtimeSession2 current = session;
        executor.execute(() -> onError$lambda$4(current, code, message));
    }

    @Override()
    public void onReset() {
        Executor executor = RealtimeSession2.getExecutor(session);
        RealtimeSession2 current = session;
        executor.execute(() -> onResumed$lambda$2(current));
    }

    @Override()
    public void onStateChanged(boolean state, boolean changed) {
        // Not handled.
    }

    @Override()
    public void onRequest(@NonNull() RealtimeMinutesResult result, @Nullable() RealtimeAudioInfo endInfo) {
        Executor executor = RealtimeSession2.getExecutor(session);
        RealtimeSession2 current = session;
        executor.execute(() -> onClose$lambda$5(current, result, endInfo));
    }

    @Override()
    public void onClose() {
        Executor executor = RealtimeSession2.getExecutor(session);
        RealtimeSession2 current = session;
        executor.execute(() -> onPaused$lambda$3(current));
    }

    @Override()
    public void onRecord(long time, @NonNull() String taskUuid, @NonNull() String confId) {
        Executor executor = RealtimeSession2.getExecutor(session);
        RealtimeSession2 current = session;
        executor.execute(() -> onTaskInfo$lambda$1(current, time, taskUuid, confId));
    }

    @Override()
    public void onResponse(@NonNull() RealtimeTranscript transcript) {
        Executor executor = RealtimeSession2.getExecutor(session);
        RealtimeSession2 current = session;
        executor.execute(() -> onTranscription$lambda$0(current, transcript));
    }
}
