package unnamed;

import owt.base.ActionCallback;

/**
 * A subscription the server confirmed whose stream has not arrived yet: the caller
 * hears of it, with its handle, once the stream is added.
 */
public class PendingVideoSubscription {
    private final ActionCallback<PublishResult> callback;
    private final PublishResult result;

    public PendingVideoSubscription(ActionCallback<PublishResult> callback, PublishResult result) {
        this.callback = callback;
        this.result = result;
    }

    public ActionCallback<PublishResult> getCallback() {
        return callback;
    }

    public PublishResult getResult() {
        return result;
    }
}
