package unnamed;

import owt.base.ActionCallback;
import owt.base.LocalStream;
import owt.base.MediaConstraints;

/**
 * One local stream (or one track of it, trackKind) to unpublish from the one-PC uplink:
 * the operation id, the stream and the caller's callback. The copy that goes out in the batch to
 * the server is pending: a failure of the batch is reported to the callbacks of pending requests.
 */
public class UnpublishRequest {
    private final long requestId;
    private final LocalStream stream;
    private final ActionCallback<ConnectionOperation> callback;
    private final boolean pending;
    public MediaConstraints.TrackKind trackKind;

    public UnpublishRequest(long requestId, LocalStream stream, ActionCallback<ConnectionOperation> callback) {
        this.requestId = requestId;
        this.stream = stream;
        this.callback = callback;
        this.pending = false;
    }

    /** The request as sent to the server: pending until the batch is answered. */
    public UnpublishRequest(UnpublishRequest request) {
        this.requestId = request.requestId;
        this.stream = request.stream;
        this.callback = request.callback;
        this.trackKind = request.trackKind;
        this.pending = true;
    }

    public long getRequestId() {
        return requestId;
    }

    public LocalStream getStream() {
        return stream;
    }

    public String getStreamId() {
        return stream == null || stream.mediaStream == null ? null : stream.mediaStream.getId();
    }

    public ActionCallback<ConnectionOperation> getCallback() {
        return callback;
    }

    public MediaConstraints.TrackKind getTrackKind() {
        return trackKind;
    }

    public boolean isPending() {
        return pending;
    }
}
