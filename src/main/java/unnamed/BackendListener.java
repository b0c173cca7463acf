/*
 * Turns backend events for one realtime minutes session into changes on that session: failures, a
 * final result, closes, resets and task identifiers. The listener holds only the session reference
 * and reads and writes its fields directly. It locks on the session object only to read
 * startCallback and to check the state before storing a result. A disconnected error code on the
 * session takes priority in onNotify and onRequest. Close, reset and record events are dropped
 * once completion was requested or the state is ENDED.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nDingerRealtimeMinutesSession.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerRealtimeMinutesSession.kt\ncom/obtaren/qwnote/dinger/realtime/DingerRealtimeMinutesSession$createBackendListener$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2703:1\n1#2:2704\n*E\n"})
public final class BackendListener implements RealtimeBackendListener {
    // The only state the listener holds; every callback reads or changes this session.
    public final DingerRealtimeMinutesSession session;

    public BackendListener(DingerRealtimeMinutesSession $receiver) {
        this.session = $receiver;
    }

    // Both flags are ignored and the method does nothing.
    @Override // unnamed.SessionEventListener
    public void onStateChanged(boolean changed, boolean effect) {
    }

    @Override // unnamed.SessionEventListener
    public void onNotify(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // When the session already holds the disconnected error code, the notification is treated
        // as a disconnection and the incoming code and message are not used.
        if (Intrinsics.areEqual(this.session.errorCode, "dinger_realtime_disconnected")) {
            this.session.handleDisconnected();
            return;
        }
        boolean hasStartCallback;
        // startCallback is read under the session's monitor, and only the boolean is kept for use
        // after the lock is released.
        synchronized (this.session) {
            hasStartCallback = this.session.startCallback != null;
        }
        // While a start callback is pending, the error is reported as a stage error tagged
        // "rtc_backend" and the session is not ended.
        if (hasStartCallback) {
            this.session.reportStageError(code, message, "rtc_backend");
            return;
        }
        // Otherwise tryComplete runs first, and then the session ends as FAILED with the backend's
        // own code and message.
        this.session.tryComplete();
        this.session.endSession(EndReason.FAILED, code, message);
    }

    @Override // unnamed.SessionEventListener
    public void onRequest(@NotNull RealtimeMinutesResult result, @Nullable RealtimeAudioInfo info) {
        Intrinsics.checkNotNullParameter(result, "result");
        DingerRealtimeMinutesSession realtimeSession = this.session;
        // The state check and the store happen under one lock, so an ENDED session never receives
        // a result.
        synchronized (realtimeSession) {
            if (realtimeSession.state == State.ENDED) {
                return;
            }
            realtimeSession.statusSink = result;
        }
        if (Intrinsics.areEqual(this.session.errorCode, "dinger_realtime_disconnected")) {
            this.session.handleDisconnected();
            return;
        }
        // Kotlin's default-argument bridge takes mask 6 (binary 110), so the second and third
        // parameters, code and message, take their defaults and the two nulls are only
        // placeholders.
        DingerRealtimeMinutesSession.endSession$default(this.session, EndReason.NORMAL, null, null, 6, null);
    }

    @Override // unnamed.SessionEventListener
    public void onClose() {
        // A close is ignored if completion was requested, translation was never configured, or the
        // session has ended; otherwise the recording listener is detached before pausing.
        if (DingerRealtimeMinutesSession.isCompletionRequested(this.session) || !this.session.translationConfigured || this.session.state == State.ENDED) {
            return;
        }
        this.session.detachRecordingListener();
        this.session.setPaused(true);
    }

    @Override // unnamed.SessionEventListener
    public void onReset() {
        if (DingerRealtimeMinutesSession.isCompletionRequested(this.session) || this.session.state == State.ENDED) {
            return;
        }
        // conferenceReady is set before the translation check, so it is true even on the branch
        // that only configures translation.
        this.session.conferenceReady = true;
        // When recordState equals 5, the translation engine, if one exists, is paused.
        if (this.session.recordState == 5) {
            RealtimeEngine realtimeEngine = this.session.translationEngine;
            if (realtimeEngine != null) {
                realtimeEngine.pause();
            }
        }
        // Without a configured translation task, the reset only starts configuring it and returns,
        // leaving the state and recording as they were.
        if (!this.session.translationConfigured) {
            this.session.configureRtcTranslateTask();
            return;
        }
        this.session.setStateInternal(State.RUNNING);
        // The session is unpaused and the recording listener restarted only when recordState is 0.
        if (this.session.recordState == 0) {
            this.session.setPaused(false);
            this.session.startRecordingListener();
            DingerRealtimeMinutesSession realtimeSession = this.session;
            // The flag is cleared before translation is reconfigured, so each time it is set it
            // triggers one reconfiguration; mask 8 (binary 1000) gives the fourth parameter its
            // default, making the trailing false a placeholder.
            if (realtimeSession.resumeBroadcastOnResume) {
                realtimeSession.resumeBroadcastOnResume = false;
                DingerRealtimeMinutesSession currentSession = this.session;
                DingerRealtimeMinutesSession.configureTranslation$default(currentSession, true, currentSession.translationConfig, DingerRealtimeMinutesSession.NO_OP_CALLBACK, false, 8, null);
            }
        }
    }

    @Override // unnamed.SessionEventListener
    public void onRecord(long taskId, @NotNull String taskUuid, @NotNull String confId) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(confId, "confId");
        if (DingerRealtimeMinutesSession.isCompletionRequested(this.session) || this.session.state == State.ENDED) {
            return;
        }
        // The three identifiers are stored only while the session is active.
        this.session.rtcTaskId = taskId;
        this.session.taskUuid = taskUuid;
        this.session.conferenceId = confId;
    }

    @Override // unnamed.SessionEventListener
    public void onResponse(@NotNull RealtimeTranscript transcript) {
        // The transcript is only null-checked; this listener does not act on it.
        Intrinsics.checkNotNullParameter(transcript, "transcript");
    }
}
