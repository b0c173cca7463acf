/*
 * Keeps the local participant's microphone in line with conference rules. On joining,
 * computeMicChangeReason decides whether the mic starts open or stays closed and why, and the
 * result goes to configureMedia. Every later request also goes through configureMedia, which drops
 * requests once the conference has ended and may queue a reopen as a mic_unmuted task. toggleMic
 * makes the change to media options, player status and micState, then reports it unless the
 * message is local. After an open, the server reply can flag an open-mic limit, which queues a
 * mic_open_limit task that closes the mic.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class MicControlImpl implements ConferenceJoinController {
    @NotNull
    public final ConferenceClient confSession;
    /**
     * Set by setEventListener. Before that, toggleMic stores self requests in the conference
     * preset and sends no server reports.
     */
    public boolean joined;
    /**
     * The elapsedRealtime at which the newest handled role-change request was sent; replies to
     * requests sent earlier are ignored.
     */
    public long lastCheckMicOpenLimitTime;
    /**
     * Records whether the last close of an open mic was a self request; it stays null until such a
     * close. configureMedia uses it to defer later non-self reopen requests.
     */
    @Nullable
    public Boolean selfCloseRecord;
    /**
     * True after a joined, non-local toggle was reported. While it is set, a request that repeats
     * the current mic state is skipped; while false, the repeat goes through so it can be
     * reported.
     */
    public boolean reported;
    @NotNull
    public final String tag;
    /**
     * Holds the deferred tasks mic_unmuted and mic_open_limit; configureMedia cancels the first,
     * and release clears all.
     */
    @NotNull
    public final TaskQueue taskQueue;
    /**
     * The last applied open flag and reason, exposed by getConferenceState.
     */
    @NotNull
    public final MicState micState;

    @Override
    @NotNull
    public MicState getConferenceState() {
        return micState;
    }

    public MicControlImpl(@NotNull ConferenceClient confSession) {
        Intrinsics.checkNotNullParameter(confSession, "confSession");
        this.confSession = confSession;
        this.tag = "MicControlServiceImpl";
        this.taskQueue = new TaskQueue();
        this.micState = new MicState();
    }

    public static final long access$getLastCheckMicOpenLimitTime$p(MicControlImpl micControlImpl) {
        return micControlImpl.lastCheckMicOpenLimitTime;
    }

    public static final TaskQueue access$getTaskQueue$p(MicControlImpl micControlImpl) {
        return micControlImpl.taskQueue;
    }

    public static final String access$getTag$p(MicControlImpl micControlImpl) {
        return micControlImpl.tag;
    }

    public static final void access$setLastCheckMicOpenLimitTime$p(MicControlImpl micControlImpl, long time) {
        micControlImpl.lastCheckMicOpenLimitTime = time;
    }

    public static final void access$toggleMic(MicControlImpl micControlImpl, boolean open, MicStateMessage param) {
        micControlImpl.toggleMic(open, param);
    }

    /**
     * Runs once the join result arrives: it marks the controller joined, then opens the mic when
     * no reason to close is found, or closes it with that reason.
     */
    @Override
    public void setEventListener(@NotNull JoinConfResult joinConfResultModel) {
        Intrinsics.checkNotNullParameter(joinConfResultModel, "joinConfResultModel");
        joined = true;
        ConferenceClient confSession = this.confSession;
        ConfMember streamInfo = confSession.getCurrentStream();
        // True when the current stream's mic status is 2. It is passed as the message's third
        // argument as is when opening, and negated when closing.
        boolean isHostValue = streamInfo.getMicStatus() == 2;
        ConfMember.ChangeReason computeMicChangeReason = computeMicChangeReason(joinConfResultModel);
        AppLogger.info(tag, "MicControl onAppJoined");
        if (computeMicChangeReason == null) {
            configureMedia(true, new MicStateMessage(ConfMember.ChangeReason.Self, true, isHostValue));
            return;
        }
        configureMedia(false, new MicStateMessage(computeMicChangeReason, computeMicChangeReason == ConfMember.ChangeReason.Self, !isHostValue));
    }

    /**
     * Passing null to computeMicChangeReason skips every join-result check, so only the preset
     * decides: status 2 when the preset is missing or allows the mic, 1 when it holds the mic
     * closed.
     */
    @Override
    public void joinConference(@Nullable MoziJoinConfModel moziJoinConfModel) {
        if (moziJoinConfModel == null) {
            return;
        }
        moziJoinConfModel.micStatus = computeMicChangeReason(null) == null ? 2 : 1;
    }

    public final void reportSelfStatusWithMic(final MicStateMessage param) {
        Integer[] integerVarArr = new Integer[1];
        Integer num = integerVarArr[0] = 9;
        // Captured when the request is sent, so the reply can be ordered against other replies
        // through lastCheckMicOpenLimitTime.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        RequestParams3 params = new RequestParams3(null, integerVarArr);
        Integer value = 2;
        params.extras = java.util.Collections.singletonMap(num, value);
        confSession.changeUserRole(params, new ResultCallback16<MoziUserStatusChangeResultModel>() {

            @Override // unnamed.ResultCallback16
            public void onFailure(@NotNull ErrorFactory failure) {
                Intrinsics.checkNotNullParameter(failure, "failure");
                AppLogger.warn(tag, "MicControl reportSelfStatus with mic onFail:" + failure);
            }

            @Override
            public void onSuccess(@Nullable MoziUserStatusChangeResultModel moziUserStatusChangeResultModel) {
                long l = elapsedRealtime;
                final MicControlImpl controller = MicControlImpl.this;
                // A reply to a request sent before the last handled one is stale and dropped;
                // otherwise its send time becomes the new mark.
                if (l < controller.lastCheckMicOpenLimitTime) {
                    AppLogger.info(controller.tag, "MicControl reportSelfStatus with mic checkTime:" + elapsedRealtime + " lastCheckMicOpenLimit:" + controller.lastCheckMicOpenLimitTime);
                    return;
                }
                controller.lastCheckMicOpenLimitTime = l;
                if (moziUserStatusChangeResultModel == null) {
                    AppLogger.warn(controller.tag, "MicControl reportSelfStatus with mic MoziUserStatusChangeResultModel null!");
                    return;
                }
                Boolean micOpenLimited = moziUserStatusChangeResultModel.micOpenLimited;
                if (micOpenLimited == null) {
                    AppLogger.warn(controller.tag, "MicControl reportSelfStatus with mic micOpenLimited null");
                    return;
                }
                boolean z10 = controller.isJoined();
                AppLogger.warn(controller.tag, "MicControl reportSelfStatus with mic micOpenLimited:" + micOpenLimited + " isMicOpenNow:" + z10);
                Intrinsics.checkNotNullExpressionValue(micOpenLimited, "resultModel.micOpenLimited");
                // isJoined reads the session's mic-open flag, so the close is queued only when the
                // server limits open mics and the mic is still open. The task marks the message
                // local, so toggleMic will not report the forced close.
                if (micOpenLimited.booleanValue() && z10) {
                    controller.taskQueue.enqueue(new AbstractTask("mic_open_limit") {

                        @Override
                        public void run() {
                            AppLogger.warn(controller.tag, "MicControl micOpenLimited, close mic");
                            param.local = true;
                            controller.configureMedia(false, param);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns whether the session's media options have the mic open, not whether the conference
     * was joined.
     */
    @Override // unnamed.ConferenceJoinController
    public boolean isJoined() {
        return confSession.getMediaOptions().isMicOpen();
    }

    @NotNull
    public final ConferenceClient getConfSession() {
        return confSession;
    }

    /**
     * Returns the reason the mic must start closed, or null when it may open.
     */
    public final ConfMember.ChangeReason computeMicChangeReason(JoinConfResult br) {
        ConfPreset confData = getConfSession().getConfPreset();
        boolean z10 = true;
        // A preset that holds the mic closed wins at once with Self; every later branch also needs
        // a join result.
        if (confData == null || confData.isMicOpen()) {
            getConfSession().getTrackInfo();
            boolean z11 = br != null;
            // Without video or sharing, mute-all applies unless audio is explicitly allowed.
            if (z11 && !getConfSession().getCurrentStream().hasVideoOrSharing(true) && getConfSession().getStreamInfo().isMuteAll() && !MoziConfUtils.isAudioAllowed(getConfSession())) {
                return ConfMember.ChangeReason.Mic_MuteAll;
            }
            if (z11 && !getConfSession().getCurrentStream().hasVideoOrSharing(true)) {
                // With the auto-mute feature on, only the server's micOpenLimited flag decides,
                // and the open-mic count below is skipped.
                if (getConfSession().getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).ROOMS_AUTO_MUTE_CHANGE)) {
                    if ((br != null ? br.micOpenLimited : null) != null && Intrinsics.areEqual(br.micOpenLimited, true)) {
                        return ConfMember.ChangeReason.Mic_OpenLimit_ForReason;
                    }
                    return null;
                }
                int micOpenLimit = MicLimitHelper.getMicOpenLimit(getConfSession());
                int A = getConfSession().getAudioState().getOpenMicCount();
                if (getConfSession().getCurrentStream().getAttendState() != ConfMember.AttendState.Active) {
                    z10 = false;
                }
                // The participant's own open mic is not counted against the limit when it is
                // Active. E.g. with limit 5, 5 open and self Active, 4 < 5 and no auto-mute
                // follows.
                if (z10) {
                    A--;
                }
                if (A >= micOpenLimit && !MoziConfUtils.isAudioAllowed(getConfSession())) {
                    return ConfMember.ChangeReason.Mic_JoinAuto;
                }
            }
            // Reached with video or sharing, or with fewer open mics than the limit: a server
            // limit still closes the mic, but only while connected.
            if ((br != null ? br.micOpenLimited : null) != null && Intrinsics.areEqual(br.micOpenLimited, true) && getConfSession().isConnected()) {
                return ConfMember.ChangeReason.Mic_OpenLimit;
            }
        } else {
            return ConfMember.ChangeReason.Self;
        }
        return null;
    }

    /**
     * Updates micState first, then pushes the open flag and cause to the current stream.
     */
    public void applyMicState(boolean open, @NotNull MicStateMessage param) {
        Intrinsics.checkNotNullParameter(param, "param");
        MicState micState = this.micState;
        micState.open = open;
        micState.reason = param.cause;
        this.confSession.getCurrentStream().setMicOpen(open, param.cause);
    }

    /**
     * Performs the change in order: permission and duplicate checks, media options, player status,
     * micState, server report, then the mic_granted update.
     */
    public final void toggleMic(boolean z10, MicStateMessage micStateMessage) {
        StringBuilder concatWithFlag = StringConcat3.concatWithFlag("MicControl toggleMic, isOpen:", z10, " cause:");
        LogBuilder.appendLog(concatWithFlag.append(micStateMessage.cause.name()).append(" local:").append(micStateMessage.local).append(" self:").append(micStateMessage.self).append(" reason:"), micStateMessage.micChangeMessage, this.tag);
        if (z10 && this.confSession.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).IS_DUMP_OPEN_MEDIA_STACK)) {
            AppLogger.dumpCallStack();
        }
        // Before join, a self request is kept in the preset so it applies at join; the change
        // itself still proceeds below.
        if (!this.joined) {
            if (micStateMessage.self) {
                ConfPreset confData = this.confSession.getConfPreset();
                if (confData != null) {
                    confData.setMicOpen(z10);
                }
            } else {
                RuntimeCheck2.reportUnreachable("toggleMicNotJoin");
            }
            AppLogger.info(this.tag, "MicControl app not Join, cause:" + micStateMessage.cause.name());
        }
        // Once joined, a self open needs access permission; other causes may open without it.
        if (this.joined && z10 && micStateMessage.self && !ConfHelper.isAccessAllowed(this.confSession)) {
            AppLogger.info(this.tag, "MicControl open mic not permitted");
            return;
        }
        boolean z11 = true;
        boolean isJoined = isJoined();
        // A repeat of the current state is skipped when local or already reported; otherwise it
        // goes through and is reported.
        if (isJoined == z10 && (micStateMessage.local || this.reported)) {
            AppLogger.info(this.tag, "MicControl toggleMic same, lastReport:" + this.reported);
            return;
        }
        ConferenceListener.getInstance().getClass();
        // Recorded only when an open mic is being closed; configureMedia later reads it to decide
        // on deferring a reopen.
        if (!z10 && isJoined) {
            this.selfCloseRecord = Boolean.valueOf(micStateMessage.self);
        }
        this.confSession.getMediaOptions().setMicOpen(z10);
        int micStatus = this.confSession.getCurrentStream().getMicStatus();
        ConfMember.ChangeReason changeReason = micStateMessage.cause;
        ConfMember.ChangeReason changeReason2 = ConfMember.ChangeReason.Mic_MuteAll;
        // The player status update is skipped only for a Mic_MuteAll cause whose requested state
        // already matches micStatus == 2, e.g. closing with status 1. z11 then turns false, so no
        // role change is sent for it.
        if (z10 != (micStatus == 2) || changeReason != changeReason2) {
            this.confSession.getPlayerState().setStatus(1, !z10 ? 1 : 2);
        } else {
            z11 = false;
        }
        applyMicState(z10, micStateMessage);
        // Opening while connected goes through reportSelfStatusWithMic so the reply can trigger
        // the open-limit check. Any other non-local change sends a plain role change with default
        // priority and no callback.
        if (this.joined && !micStateMessage.local) {
            if (z10 && this.confSession.isConnected()) {
                reportSelfStatusWithMic(micStateMessage);
            } else {
                ConfMember.ChangeReason reason = micStateMessage.cause;
                ConfMember.ChangeReason changeReason4 = ConfMember.ChangeReason.Mic_Host;
                int g = RequestParams3.DEFAULT_FLAGS;
                if (z11) {
                    RequestParams3 params = new RequestParams3(null, new Integer[]{9});
                    params.priority = g;
                    this.confSession.changeUserRole(params, null);
                } else {
                    AppLogger.info(this.tag, "server action, ignore reportSelfStatus.");
                }
            }
            this.reported = true;
        } else {
            this.reported = false;
        }
        // A self close in a session with flag Y also sets mic_granted to "0" through the remote
        // service, when that feature exists.
        if (!z10 && micStateMessage.self && ConfHelper.isSessionFlagY(this.confSession)) {
            MoziRemoteService e = this.confSession.getFeature(MoziRemoteService.class);
            if (e != null) {
                e.findByKeys("mic_granted", "0", null);
            }
        }
    }

    /**
     * Dropping queued tasks means a pending deferred reopen or forced close never runs.
     */
    @Override
    public void release() {
        this.taskQueue.clear();
    }

    /**
     * Entry point for every open or close request. It cancels any queued reopen first, so a newer
     * request replaces the pending one.
     */
    @Override // unnamed.ConferenceJoinController
    public void configureMedia(final boolean open, @NotNull final MicStateMessage param) {
        Intrinsics.checkNotNullParameter(param, "param");
        if (this.confSession.getState() == ConferenceClient.ConfState.Ended) {
            AppLogger.info(this.tag, "MicControl open mic not permitted, because conf is end");
            return;
        }
        this.taskQueue.cancel("mic_unmuted");
        if (open && !isJoined()) {
            Boolean bool = param.deferUnmute;
            // An explicit deferUnmute wins. When it is null, an open is deferred only if the user
            // closed the mic and this request is not self; e.g. a host reopen after a self close
            // is queued rather than applied.
            boolean booleanValue = bool == null ? Intrinsics.areEqual(this.selfCloseRecord, true) && !param.self : bool.booleanValue();
            if (booleanValue) {
                this.taskQueue.enqueue(new AbstractTask("mic_unmuted") {

                    @Override
                    public void run() {
                        MicControlImpl.this.toggleMic(open, param);
                    }
                });
                return;
            }
        }
        toggleMic(open, param);
    }
}
