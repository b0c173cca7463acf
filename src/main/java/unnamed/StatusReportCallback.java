/*
 * RPC handler for one send, holding the attempt, the request id and the model that was sent. A
 * success is logged and passed straight to the attempt's callback. A failure is logged and a
 * FailureDispatch is posted, which either resends this same model or passes the error on, so a
 * resend keeps its request id.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;

public class StatusReportCallback extends RpcHandler<MoziUserStatusChangeResultModel> {
    public final RetryStatusReporter.ReportAttempt attempt;
    public final String requestId;
    public final MoziUserStatusChangeModel model;

    public StatusReportCallback(RetryStatusReporter.ReportAttempt reportAttempt, String requestId, MoziUserStatusChangeModel moziUserStatusChangeModel) {
        this.attempt = reportAttempt;
        this.requestId = requestId;
        this.model = moziUserStatusChangeModel;
    }

    @Override
    public void onSuccess(MoziUserStatusChangeResultModel result) {
        LogUtils.appendAndLog(new StringBuilder(RetryStatusReporter.TAG + " ").append(attempt.startTime).append(" reportSelfStatus success "), requestId, RetryStatusReporter.TAG);
        if(this.attempt.callback!=null) {
            this.attempt.callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String code, String message, Throwable ex) {
        AppLogger.warn(RetryStatusReporter.TAG, RetryStatusReporter.TAG + " " + this.attempt.startTime + " " + "reportSelfStatus failed " + requestId + "," + ErrorFactory.create(code, message).toString());
        // The retry decision runs through runOnUiThread, the same route onUserStatusChanged and
        // onStateChanged use.
        CallbackUtils.runOnUiThread(new FailureDispatch(this, code, message, ex));
    }


}
