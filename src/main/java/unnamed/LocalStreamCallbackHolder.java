/*
 * Mutable pair of a local stream and the callback for its connection operation; both fields can be
 * replaced after construction, and none of the accessors synchronizes.
 */
package unnamed;

import owt.base.ActionCallback;
import owt.base.api.ILocalStream;

public class LocalStreamCallbackHolder {

    public ILocalStream stream;
    public ActionCallback<ConnectionOperation> callback;

    public LocalStreamCallbackHolder(ILocalStream stream, ActionCallback<ConnectionOperation> callback) {
        this.stream = stream;
        this.callback = callback;
    }

    public ActionCallback<ConnectionOperation> getCallback() {
        return callback;
    }

    public ILocalStream getStream() {
        return stream;
    }

    public void setCallback(ActionCallback<ConnectionOperation> callback) {
        this.callback = callback;
    }

    public void setStream(ILocalStream stream) {
        this.stream = stream;
    }
}
