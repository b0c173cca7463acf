/*
 * Runnable that StatusReportCallback posts for a failed status report; it either hands the failure
 * back to the attempt for a delayed resend or passes it to the attempt's callback.
 */
package unnamed;

public class FailureDispatch implements Runnable {

    public final StatusReportCallback reportCallback;
    public final String code;
    public final String message;
    public final Throwable ex;

    public FailureDispatch(StatusReportCallback reportCallback, String code, String message, Throwable ex) {
        this.reportCallback = reportCallback;
        this.code = code;
        this.message = message;
        this.ex = ex;
    }

    @Override
    public void run() {
        // Code 408 is retried while the conference has not ended.
        if (String.valueOf(408).equals(code) && reportCallback.attempt.outer.conference.getState() != ConferenceClient.ConfState.Ended
                && (reportCallback.attempt.scheduleRetry(reportCallback.model))){
            // The callback is skipped only when a resend was queued; once scheduleRetry returns
            // false, the failure falls through and is delivered.
            return;
        }
        if(this.reportCallback.attempt.callback != null) {
            this.reportCallback.attempt.callback.onFailure(code, message, ex);
        }
    }


}
