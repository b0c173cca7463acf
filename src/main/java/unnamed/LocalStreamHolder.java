/*
 * Mutable holder that keeps a local media stream together with its track configuration and the
 * callback typed on ConnectionOperation, so the three can be passed around and replaced as one
 * unit.
 */
package unnamed;

import owt.base.ActionCallback;
import owt.base.LocalStream;

public class LocalStreamHolder {
    public LocalStream stream;
    public TrackConfig options;
    public ActionCallback<ConnectionOperation> callback;

    /**
     * Stores the three references exactly as given; none of them is checked for null.
     */
    public LocalStreamHolder(LocalStream stream, TrackConfig options, ActionCallback<ConnectionOperation> callback) {
        this.stream = stream;
        this.options = options;
        this.callback = callback;
    }

    public ActionCallback<ConnectionOperation> getCallback() {
        return callback;
    }

    public LocalStream getStream() {
        return stream;
    }

    public TrackConfig getOptions() {
        return options;
    }

    public void setCallback(ActionCallback<ConnectionOperation> callback) {
        this.callback = callback;
    }

    public void setStream(LocalStream stream) {
        this.stream = stream;
    }

    public void setOptions(TrackConfig options) {
        this.options = options;
    }

}
