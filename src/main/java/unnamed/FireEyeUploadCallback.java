/*
 * Wraps the caller's callback for one log-service upload started by FireEyeUploadTask. The result
 * passes through unchanged. On success or error the base class is told first, and then the "base"
 * trace records the task's media id or the fail code and reason.
 */
package unnamed;

public class FireEyeUploadCallback extends RpcRequestBase<Void, Void> {

    public final FireEyeUploadTask task;

    public FireEyeUploadCallback(FireEyeUploadTask task, ResultCallback18<Void> actual) {
        super(actual);
        this.task = task;
    }

    @Override
    public Void convertResult(Void result) {
        return result;
    }

    @Override
    public void onSuccess(Void result) {
        super.onSuccess(result);
        TraceUploader.logTrace(TraceUploader.LOG_TAG, "uploadToFireEye success, mediaId=" + task.model.mediaId, "base");
    }

    @Override
    public void notifyError(String failCode, String reason) {
        super.notifyError(failCode, reason);
        TraceUploader.logTrace(TraceUploader.LOG_TAG, "uploadToFireEye, failCode=" + failCode + ", reason=" + reason, "base");
    }
}
