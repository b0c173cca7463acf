package unnamed;

import owt.base.ActionCallback;
import owt.base.LocalStream;
import owt.base.MediaConstraints;

/**
 * One local stream (or one track of it) waiting to be published by the one-PC uplink:
 * the request id the published stream is kept under, the stream, its track options and the
 * caller's callback, which the publisher clears once it has answered it. Once the server acked
 * the stream's track the request has succeeded, and a later failure of its batch is no longer
 * reported to the caller.
 */
public class PublishRequest {
    private final long requestId;
    private final LocalStream stream;
    private final TrackConfig options;
    private volatile ActionCallback<ConnectionOperation> callback;
    private volatile MediaConstraints.TrackKind trackKind;
    private volatile boolean succeeded;

    public PublishRequest(long requestId, LocalStream stream, TrackConfig options,
                          ActionCallback<ConnectionOperation> callback) {
        this.requestId = requestId;
        this.stream = stream;
        this.options = options;
        this.callback = callback;
    }

    public long getRequestId() {
        return requestId;
    }

    public LocalStream getStream() {
        return stream;
    }

    /** The published stream's id: its media stream's id, as the publisher keys published streams. */
    public String getStreamId() {
        return stream == null || stream.mediaStream == null ? null : stream.mediaStream.getId();
    }

    public TrackConfig getOptions() {
        return options;
    }

    public ActionCallback<ConnectionOperation> getCallback() {
        return callback;
    }

    public void setCallback(ActionCallback<ConnectionOperation> callback) {
        this.callback = callback;
    }

    /** The track this request publishes; null for the whole stream. */
    public MediaConstraints.TrackKind getTrackKind() {
        return trackKind;
    }

    public void setTrackKind(MediaConstraints.TrackKind trackKind) {
        this.trackKind = trackKind;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    /** A request can go out once its stream's media is there. */
    public boolean isReady() {
        return stream != null && stream.mediaStream != null;
    }
}
