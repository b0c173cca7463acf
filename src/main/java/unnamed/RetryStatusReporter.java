/*
 * Sends the local user's status changes to the conference service and resends them with growing
 * delays when they fail. onUserStatusChanged cancels any previous ReportAttempt, creates a new one
 * and starts it with an outer handler that notifies the caller. Each send goes through
 * ConferenceService.userStatusChange with a StatusReportCallback, whose failure path
 * (FailureDispatch) calls scheduleRetry for code 408 to post a resend of the same model on the
 * main-looper handler. The conference ending cancels the current attempt. A successful reply also
 * reconciles the local state 1 of the player state with the server's mic status.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMediaStatusDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.annotation.NonNull;

public class RetryStatusReporter implements UserStatusListener, ConferenceClient.StateChangeListener {

    public static final String TAG = "RetryReporter";

    @NonNull
    public ConferenceClient conference;
    /**
     * Budget of retries for each attempt and the base of the backoff exponent; overwritten by the
     * remote value when it parses.
     */
    public int maxRetries = 5;

    public ReportAttempt attempt;
    /**
     * Shared by every attempt, so cancelling one attempt removes the pending resends of all of
     * them.
     */
    public Handler handler;

    public RetryStatusReporter(@NonNull ConferenceClient conference) {
        this.handler = new Handler(Looper.getMainLooper());
        this.conference = conference;
        this.conference.addStateChangeListener(this);
        try {
            this.maxRetries = Integer.parseInt(conference.getRemoteStats().retryTimes);
        } catch (Exception e) {
            // Any failure, including a missing or non-numeric remote value, is only logged and
            // leaves maxRetries at 5.
            AppLogger.logThrowable(TAG, e);
        }
    }

    /**
     * State of one report and its resends; startTime doubles as the task id in logs.
     */
    public class ReportAttempt {

        public long startTime;
        /**
         * Remaining resends: set by start, decremented by scheduleRetry, zeroed by cancel.
         */
        public int retryTimes;
        /**
         * Attend state the model was last prepared for; a resend adds the required fields only
         * when the state has since become Active.
         */
        public ConfMember.AttendState lastConfState;
        public ConferenceClient.ConfState confState;
        public RequestParams3 request;
        public RpcHandler<MoziUserStatusChangeResultModel> callback;
        // Owning reporter, for callbacks declared outside this class.
        public final RetryStatusReporter outer = RetryStatusReporter.this;

        public ReportAttempt() {
            startTime = SystemClock.elapsedRealtime();
        }

        /**
         * Zeroing retryTimes makes any later scheduleRetry return false, so a response that is
         * still in flight reaches the callback instead of queuing another resend.
         */
        public void cancel() {

            AppLogger.info(TAG, TAG + " " + startTime + " " + "cancel");

            handler.removeCallbacksAndMessages(null);

            retryTimes = 0;

        }

        public long getStartTime() {
            return startTime;
        }

        public void start(int retries, RequestParams3 request, RpcHandler<MoziUserStatusChangeResultModel> callback) {
            this.retryTimes = retries;
            this.request = request;
            this.callback = callback;
            // Passing null makes send build a fresh model and a request id.
            send(null);
        }

        /**
         * With null it builds a model and picks a request id; with a model it resends that same
         * object, keeping its requestId and its changeFields. Either way a new
         * StatusReportCallback is bound to the model so a failure can resend it.
         */
        public final void send(MoziUserStatusChangeModel modelSend) {

            MoziUserStatusChangeModel model;
            final String requestId;
            final ConferenceService service = conference.getConfigParams();

            if (modelSend == null) {
                model = buildModel();
                lastConfState = conference.getCurrentStream().getAttendState();
                if (ConfMember.AttendState.Active == lastConfState) {
                    addRequiredChangeFields(model);
                }
                // A non-empty request key is reused as the request id; otherwise
                // MessageIdGenerator supplies one.
                if (TextUtils.isEmpty(request.key)) {
                    model.requestId = MessageIdGenerator.nextId();
                } else {
                    model.requestId = request.key;
                }
            } else {
                model = modelSend;
                if (ConfMember.AttendState.Active == conference.getCurrentStream().getAttendState()) {
                    // Fields are added once, on the first send after the attend state turns
                    // Active.
                    if (ConfMember.AttendState.Active != lastConfState) {
                        addRequiredChangeFields(model);
                        lastConfState = ConfMember.AttendState.Active;
                    }
                }
            }
            requestId = model.requestId;
            AppLogger.info(TAG, StringUtils.join(new StringBuilder(TAG + " ").append(startTime).append(" reportSelfStatus requestId:"), requestId, " changeFields:", TextUtils.join(",", model.changeFields)));

            if (model.user != null) {
                LogUtils.appendAndLog(new StringBuilder(TAG + " ").append(startTime).append(" mic:").append(model.user.micStatus)
                        .append(" cam:").append(model.user.cameraStatus).append(" scr:").append(model.user.screenSharingStatus)
                        .append(" att:").append(model.user.attendStatus).append(" sub:").append(model.user.subStatus).append(" audio:").append(model.user.audioSharingStatus).append(" pid:"), model.user.participantId, TAG);
            }

            service.userStatusChange(model, new StatusReportCallback(this, requestId, model));

        }

        public final MoziUserStatusChangeModel buildModel() {
            MoziUserStatusChangeModel model = new MoziUserStatusChangeModel();
            model.conferenceId = conference.getUserId();
            // The model's user is built from the current stream and request.extras; conferenceId
            // comes from conference.getUserId().
            model.user = ModelConvertor.toParticipantUserModel(conference, conference.getCurrentStream(), request.extras);

            model.changeFields = new ArrayList<>();
            model.cameraOperationType = request.priority;

            // values is non-null here because onUserStatusChanged rejects null values, and null
            // entries are dropped: [3, null, 7] gives changeFields [3, 7].
            for (Integer value : request.values) {
                if (value != null) {
                    model.changeFields.add(value);
                }
            }

            // Version and source are copied only when a player state exists.
            if (conference.getPlayerState() != null) {
                model.micStatusVersion = conference.getPlayerState().getState(1).version;
                model.micStatusSource = conference.getPlayerState().getState(1).source;
            }
            return model;
        }

        /**
         * Returns false when no resends are left; otherwise posts a resend after 2^(maxRetries -
         * retryTimes) seconds. With maxRetries 5 the delays are 1000, 2000, 4000, 8000 and 16000
         * ms, and the sixth call returns false.
         */
        public final boolean scheduleRetry(final MoziUserStatusChangeModel model) {

            if (retryTimes <= 0) {
                AppLogger.info(TAG, TAG + " " + startTime + " " + "retry, retryTimes 0!");
                return false;
            }

            AppLogger.info(TAG, TAG + " " + startTime + " " + "retry, retryTimes:" + retryTimes);

            // The delay is computed before the decrement, so the first resend waits 2^0 seconds.
            int delay = (int) Math.pow(2, maxRetries - retryTimes) * 1000;
            retryTimes--;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the resend fires, because the conference may end during
                    // the delay.
                    if (conference.getState() == ConferenceClient.ConfState.Ended) {
                        AppLogger.info(TAG, TAG + " " + ReportAttempt.this.startTime + " " + "retry run  ConfState end!");
                        return;
                    }
                    AppLogger.info(TAG, TAG + " " + startTime + " " + "retry run  after:" + delay);
                    send(model);
                }
            }, delay);

            return true;
        }

        /**
         * Each value is added only if it is absent, so calling this on a reused model never
         * duplicates entries.
         */
        public final void addRequiredChangeFields(MoziUserStatusChangeModel model) {

            if (!model.changeFields.contains(6)) {
                model.changeFields.add(6);
            }
            if (!model.changeFields.contains(9)) {
                model.changeFields.add(9);
            }
            if (!model.changeFields.contains(8)) {
                model.changeFields.add(8);
            }
            if (!model.changeFields.contains(22)) {
                model.changeFields.add(22);
            }
            if (!model.changeFields.contains(29)) {
                model.changeFields.add(29);
            }
        }

    }

    @Override
    public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
        // Only the Ended transition matters: the current attempt is cancelled through
        // runOnUiThread.
        if(newState == ConferenceClient.ConfState.Ended){
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (attempt != null) {
                        attempt.cancel();
                    }
                }
            });
        }
    }

    @Override
    public void onUserStatusChanged(final RequestParams3 params, final ResultCallback16<MoziUserStatusChangeResultModel> callback) {
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing argument or an empty user id fails at once, and the previous attempt
                // is left running.
                if (params == null || params.values == null || StringUtils.isEmpty(conference.getUserId())) {
                    CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("arg null"));
                    return;
                }
                // Cancelling drops every queued resend, but the old attempt's in-flight request
                // can still complete and notify its own callback.
                if (attempt != null) {
                    attempt.cancel();
                }
                attempt = new ReportAttempt();
                // Becomes the taskId that links the start, success and failure log lines.
                final String taskId = String.valueOf(attempt.getStartTime());
                AppLogger.info(TAG, StringUtils.join(TAG + " reportSelfStatus ", Arrays.toString(params.values), ",", params.key, " taskId:", taskId));
                final TraceSpan trace = Tracer.Holder.INSTANCE.start(conference, "app_report_status");
                // The caller's callback, the trace and the success reconciliation are all driven
                // from this handler; a retried send reaches it only when it finally succeeds or
                // fails.
                attempt.start(maxRetries, params, new RpcHandler<MoziUserStatusChangeResultModel>() {

                    @Override
                    public void onSuccess(MoziUserStatusChangeResultModel model) {
                        CallbackUtils3.notifySuccess(callback, model);
                        Tracer.Holder.INSTANCE.finish(trace);
                        // The server's mic status is compared with the local state 1 only when
                        // both the player state and a status in the reply exist.
                        if(conference.getPlayerState()!=null &&model.userDeviceMediaStatus != null && model.userDeviceMediaStatus.micStatus != null) {
                            long socketVersion = conference.getPlayerState().getState(1).version;
                            MoziMediaStatusDTO dto = model.userDeviceMediaStatus.micStatus;
                            // The server being newer and disagreeing means local state is stale:
                            // if not joined, local state 1 and subscriptions are reset, and if
                            // joined, the server value is adopted and local audio is turned off.
                            if (socketVersion < dto.version) {
                                if (dto.status != conference.getPlayerState().getState(1).status) { // 状态不一致了
                                    if (!conference.isJoined()) {
                                        conference.getPlayerState().setState(1, 1, 1, dto.version);
                                        conference.getPlayerState().clear(1, null);
                                        conference.setSubscribedTracks(9, 8);
                                        AppLogger.info(TAG, TAG + " mic status error. change service state.");
                                    } else {
                                        conference.getPlayerState().update(1, dto);
                                        conference.setLocalAudio(false, new MicStateMessage(ConfMember.ChangeReason.Snapshot_Reset, false, false));
                                        AppLogger.info(TAG, TAG + " mic status error. change local state.");
                                    }
                                } else {
                                    // The server is newer but agrees, so only the version is taken
                                    // and state 1 is cleared.
                                    conference.getPlayerState().update(1, dto);
                                    conference.getPlayerState().clear(1, null);
                                    conference.setSubscribedTracks(9, 8);
                                }
                            } else if (socketVersion > dto.version) {
                                AppLogger.info(TAG, TAG + " mic status error.");
                            }

                        }
                        LogUtils.appendAndLog(new StringBuilder(TAG + " reportSelfStatus success ").append(params.key).append(" taskId:"), taskId, TAG);
                    }

                    @Override
                    public void onFailure(String code, String message, Throwable ex) {
                        // This runs only after FailureDispatch chose not to resend, so the caller
                        // sees a single error per attempt.
                        CallbackUtils3.notifyError(callback, ErrorFactory.create(code, message));
                        ConferenceListener.getInstance();
                        Tracer.Holder.INSTANCE.fail(trace, ErrorFactory.factory.create(code, message));
                        AppLogger.warn(TAG, TAG + " reportSelfStatus failed " + params.key + " taskId:" + taskId + ", " + ErrorFactory.factory.create(code, message).toString());
                    }

                });
            }
        });
    }

}
