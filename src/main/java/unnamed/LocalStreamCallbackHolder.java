package unnamed;

import owt.base.ActionCallback;
import owt.base.api.ILocalStream;

/**
 * Mutable pair of a local stream and its action callback. The setters replace either field without
 * null checks.
 */
public class LocalStreamCallbackHolder {

    public ILocalStream stream;
    public ActionCallback<ActionResult> callback;

    public LocalStreamCallbackHolder(ILocalStream stream, ActionCallback<ActionResult> callback) {
        this.stream = stream;
        this.callback = callback;
    }

    public ActionCallback<ActionResult> getCallback() {
        return callback;
    }

    public ILocalStream getStream() {
        return stream;
    }

    public void setCallback(ActionCallback<ActionResult> callback) {
        this.callback = callback;
    }

    public void setStream(ILocalStream stream) {
        this.stream = stream;
    }
}
