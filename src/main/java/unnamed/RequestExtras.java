package unnamed;

/**
 * What a RequestRunner carries beside its request: whether the request was cancelled
 * (OssRequestTask.cancel sets it through getExtras().cancel()).
 */
public class RequestExtras {
    public volatile boolean canceled;

    public void cancel() {
        this.canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
