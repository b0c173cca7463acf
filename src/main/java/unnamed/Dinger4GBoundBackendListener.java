/*
 * Turns realtime backend events into changes on one Dinger4GBoundRealtimeMinutesSession: a close
 * marks it paused, a record event stores task ids, and each transcript is counted, processed,
 * stored and fanned out. A reset makes the session RUNNING and restarts its timers, while failure
 * or completion finish it. Every handler logs first and then writes the session's fields directly.
 * Two Runnables on the session's mainHandler tie the handlers together. onReset posts the
 * transcript timeout, which onResponse cancels when the first transcript arrives. onReset also
 * reposts tickRunnable after 1000 ms for sessions that were not restored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDinger4GBoundRealtimeMinutesSession.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Dinger4GBoundRealtimeMinutesSession.kt\ncom/obtaren/qwnote/dinger/realtime/Dinger4GBoundRealtimeMinutesSession$createBackendListener$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2263:1\n1855#2,2:2264\n1855#2,2:2266\n1855#2,2:2268\n1855#2,2:2270\n1855#2,2:2272\n*S KotlinDebug\n*F\n+ 1 Dinger4GBoundRealtimeMinutesSession.kt\ncom/obtaren/qwnote/dinger/realtime/Dinger4GBoundRealtimeMinutesSession$createBackendListener$1\n*L\n1780#1:2264,2\n1781#1:2266,2\n1813#1:2268,2\n1845#1:2270,2\n1883#1:2272,2\n*E\n")
public final class Dinger4GBoundBackendListener implements RealtimeBackendListener {
    /**
     * The session that every callback reads and writes; the listener keeps no state of its own.
     */
    public final Dinger4GBoundRealtimeMinutesSession session;

    public Dinger4GBoundBackendListener(Dinger4GBoundRealtimeMinutesSession session) {
        this.session = session;
    }

    @Override
    public void onClose() {
        // The log is written before the paused check, so every close is traced.
        BuilderLogs.appendAndLog(new StringBuilder("[4GBoundSession][4G][joinTrace] onPaused taskId=").append(Dinger4GBoundRealtimeMinutesSession.access$getTaskId(this.session)).append(" confId="), this.session.confId, "Dinger4GBoundSession");
        // markPaused runs only on a close while unpaused; a second close while paused skips it but
        // still notifies listeners and calls handlePaused.
        if (!this.session.paused) {
            Dinger4GBoundRealtimeMinutesSession.markPaused$default(this.session, System.currentTimeMillis(), 0L, 2, null);
            this.session.paused = true;
        }
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession = this.session;
        // Listeners are told about the pause (the session's state again; they read isPaused) on
        // every close, even when the session was already paused.
        for (MinutesSessionListener sessionListener : dinger4GBoundRealtimeMinutesSession.sessionListeners) {
            sessionListener.onSessionEvent(dinger4GBoundRealtimeMinutesSession, dinger4GBoundRealtimeMinutesSession.state);
        }
        this.session.handlePaused();
    }

    @Override
    public void onRecord(long taskId, @NotNull String taskUuid, @NotNull String confId) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(confId, "confId");
        // A taskId of 0 or less is ignored, so an event without a positive id keeps the one
        // already stored.
        if (taskId > 0L) {
            Dinger4GBoundRealtimeMinutesSession.access$setTaskId(this.session, taskId);
        }
        // Only values for which StringsKt.isBlank is false are stored; otherwise the previous uuid
        // or conference id is kept.
        if (!StringsKt.isBlank(taskUuid)) {
            Dinger4GBoundRealtimeMinutesSession.access$setTaskUuid(this.session, taskUuid);
        }
        if (!StringsKt.isBlank(confId)) {
            Dinger4GBoundRealtimeMinutesSession.access$setConfId(this.session, confId);
        }
        StringBuilder sb = new StringBuilder("[4GBoundSession][4G][joinTrace] taskCreated taskId=");
        sb.append(taskId);
        sb.append(" taskUuid=");
        sb.append(taskUuid);
        sb.append(" confId=").append(confId).append(" is4GDevice=");
        // Logged at error level like the other join traces, ending with the is4GDevice flag of the
        // session's device info.
        DingerLogger.logError("Dinger4GBoundSession", sb.append(Dinger4GBoundRealtimeMinutesSession.access$getDeviceInfo(this.session).is4GDevice).toString());
    }

    @Override
    public void onResponse(@NotNull RealtimeTranscript transcript) {
        RealtimeTranscript processed;
        Intrinsics.checkNotNullParameter(transcript, "transcript");
        // The counter goes up for every transcript, including ones dropped below once the session
        // has ENDED, so the logged count is the number received, not the number kept.
        int count = Dinger4GBoundRealtimeMinutesSession.access$getTranscriptCount(this.session).incrementAndGet();
        // Only count 1 cancels transcriptTimeoutRunnable, the timeout onReset posts; the second
        // and later transcripts skip this step.
        if (count == 1) {
            Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession = this.session;
            dinger4GBoundRealtimeMinutesSession.mainHandler.removeCallbacks(dinger4GBoundRealtimeMinutesSession.transcriptTimeoutRunnable);
        }
        TraceHelper.appendAndLog(new StringBuilder("[4GBoundSession][4G][transcriptTrace] onTranscript count=").append(count).append(" seq=")
                .append(transcript.sequence).append(" final=").append(transcript.isFinal).append(" isTranslationResult=")
                .append(transcript.isTranslationResult).append(" textLen=").append(transcript.text.length()).append(" taskId="), this.session.taskId,
                "Dinger4GBoundSession");
        // After ENDED the transcript is still counted and logged but not processed, stored or
        // passed on.
        if (this.session.state == State.ENDED) {
            return;
        }
        // Listeners get the processed transcript, not the raw one, and only after appendTranscript
        // has stored it.
        processed = this.session.processTranscript(transcript);
        this.session.appendTranscript(processed);
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession2 = this.session;
        for (SessionTranscriptListener transcriptListener : dinger4GBoundRealtimeMinutesSession2.transcriptListeners) {
            transcriptListener.onTranscript(dinger4GBoundRealtimeMinutesSession2, processed);
        }
    }

    @Override
    public void onReset() {
        DingerLogger.logError("Dinger4GBoundSession", "[4GBoundSession][4G][joinTrace] onRunning (joined + recordStarted) taskId=" + Dinger4GBoundRealtimeMinutesSession.access$getTaskId(this.session) + " confId=" + this.session.confId + " transcriptCount=" + this.session.transcriptCount.get());
        // state becomes RUNNING before any listener is called, so a listener reading session.state
        // sees RUNNING.
        this.session.state = State.RUNNING;
        // paused is cleared unless the session is both restored and already paused; e.g.
        // restored=true, paused=true keeps the pause, while restored=false, paused=true clears it.
        if (!this.session.restored || !this.session.paused) {
            this.session.paused = false;
        }
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession = this.session;
        for (MinutesSessionListener sessionListener : dinger4GBoundRealtimeMinutesSession.sessionListeners) {
            sessionListener.onSessionEvent(dinger4GBoundRealtimeMinutesSession, State.RUNNING);
        }
        // Listeners see the RUNNING state first, then again with the pause flag settled above.
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession2 = this.session;
        for (MinutesSessionListener sessionListener2 : dinger4GBoundRealtimeMinutesSession2.sessionListeners) {
            sessionListener2.onSessionEvent(dinger4GBoundRealtimeMinutesSession2, State.RUNNING);
        }
        // runningStartTime is reset on every onReset, not just the first.
        this.session.runningStartTime = System.currentTimeMillis();
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession3 = this.session;
        // Removing before posting leaves only one transcript timeout pending on this handler,
        // counted from this call.
        dinger4GBoundRealtimeMinutesSession3.mainHandler.removeCallbacks(dinger4GBoundRealtimeMinutesSession3.transcriptTimeoutRunnable);
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession4 = this.session;
        dinger4GBoundRealtimeMinutesSession4.mainHandler.postDelayed(dinger4GBoundRealtimeMinutesSession4.transcriptTimeoutRunnable, dinger4GBoundRealtimeMinutesSession4.transcriptTimeoutMs);
        // A restored session keeps its tickCount and whatever tickRunnable is already scheduled; a
        // fresh one starts counting from 0 with its next tick 1000 ms from now.
        if (!this.session.restored) {
            this.session.tickCount.set(0);
            Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession5 = this.session;
            dinger4GBoundRealtimeMinutesSession5.mainHandler.removeCallbacks(dinger4GBoundRealtimeMinutesSession5.tickRunnable);
            Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession6 = this.session;
            dinger4GBoundRealtimeMinutesSession6.mainHandler.postDelayed(dinger4GBoundRealtimeMinutesSession6.tickRunnable, 1000L);
        }
    }

    @Override
    public void onNotify(@NotNull String code, @NotNull String message) {
        StringBuilder sb = CheckedLogBuilder.create(code, "code", message, "message", "[4GBoundSession][4G][joinTrace] onFailure code=");
        sb.append(code).append(" msg=").append(message).append(" transcriptCount=");
        BuilderLogs.appendAndLog(sb.append(Dinger4GBoundRealtimeMinutesSession.access$getTranscriptCount(this.session).get()).append(" taskId=").append(this.session.taskId).append(" confId="), this.session.confId,
                "Dinger4GBoundSession");
        this.session.errorCode = code;
        this.session.errorMessage = message;
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession = this.session;
        EndReason endReason = dinger4GBoundRealtimeMinutesSession.endReason;
        // An endReason set earlier wins and FAILED is only the fallback; errorCode and
        // errorMessage are already written when finishSession is called.
        if (endReason == null) {
            endReason = EndReason.FAILED;
        }
        dinger4GBoundRealtimeMinutesSession.finishSession(endReason);
    }

    @Override
    public void onRequest(@NotNull RealtimeMinutesResult result, @Nullable RealtimeAudioInfo throwable) {
        Intrinsics.checkNotNullParameter(result, "result");
        DingerLogger.logError("Dinger4GBoundSession", "[4GBoundSession][4G][joinTrace] onCompleted endType=" + Dinger4GBoundRealtimeMinutesSession.access$getEndType(this.session) + " transcriptCount=" + this.session.transcriptCount.get());
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession = this.session;
        EndReason endReason = dinger4GBoundRealtimeMinutesSession.endReason;
        // As in onNotify, an endReason already set takes precedence; completion only falls back to
        // NORMAL.
        if (endReason == null) {
            endReason = EndReason.NORMAL;
        }
        dinger4GBoundRealtimeMinutesSession.finishSession(endReason);
    }

    @Override
    public void onStateChanged(boolean micOn, boolean screenOn) {
        // The second flag picks the branch: true stores micOn and applies it, false ignores micOn
        // and sends broadcastState to every VoiceBroadcastListener.
        if (screenOn) {
            Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession = this.session;
            // The flag is written under the session's monitor, but applyMicOn is called after the
            // lock is released.
            synchronized (dinger4GBoundRealtimeMinutesSession) {
                Dinger4GBoundRealtimeMinutesSession.access$setMicOn(dinger4GBoundRealtimeMinutesSession, micOn);
            }
            this.session.applyMicOn(micOn);
            return;
        }
        Iterable listeners = Dinger4GBoundRealtimeMinutesSession.access$getBroadcastListeners(this.session);
        Dinger4GBoundRealtimeMinutesSession dinger4GBoundRealtimeMinutesSession2 = this.session;
        for (VoiceBroadcastListener broadcastListener : (Iterable<VoiceBroadcastListener>) listeners) {
            broadcastListener.onBroadcast(dinger4GBoundRealtimeMinutesSession2, dinger4GBoundRealtimeMinutesSession2.broadcastState);
        }
    }
}
