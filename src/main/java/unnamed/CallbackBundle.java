/*
 * Immutable holder that keeps a remote stream request, its subscribe options and the callback to
 * notify together, so they can be passed on as one value.
 */
package unnamed;

import owt.conference.SubscribeOptions;

import owt.base.ActionCallback;

public class CallbackBundle {
    public final RemoteStreamInfo request;
    public final SubscribeOptions options;
    public final ActionCallback<PublishResult> callback;

    /**
     * Stores the three references as given, without null checks.
     */
    public CallbackBundle(RemoteStreamInfo request, SubscribeOptions options, ActionCallback<PublishResult> callback) {
        this.request = request;
        this.options = options;
        this.callback = callback;
    }

    public ActionCallback<PublishResult> getCallback() {
        return this.callback;
    }

    public SubscribeOptions getOptions() {
        return this.options;
    }

    public RemoteStreamInfo getRequest() {
        return this.request;
    }
}
