/*
 * Wraps the caller's callback for one upload started by HuoYanSendTask and returns the result
 * unchanged. Success or error goes to the base class first, and then the "sendToHuoYan" trace
 * records the media id or the fail code and reason.
 */
package unnamed;

public class HuoYanSendCallback extends RpcRequestBase<Void, Void> {

    public final HuoYanSendTask task;

    public HuoYanSendCallback(HuoYanSendTask task, ResultCallback18<Void> actual) {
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
        TraceUploader.logTrace(TraceUploader.LOG_TAG, "sendToHuoYan success, mediaId=" + task.model.mediaId, "base");
    }

    @Override
    public void notifyError(String failCode, String reason) {
        super.notifyError(failCode, reason);
        TraceUploader.logTrace(TraceUploader.LOG_TAG, "sendToHuoYan, failCode=" + failCode + ", reason=" + reason, "base");
    }
}
