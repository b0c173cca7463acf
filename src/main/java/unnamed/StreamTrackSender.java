package unnamed;

import owt.base.ActionCallback;
import owt.base.LocalStream;

/**
 * One queued operation of the one-PC uplink: a publish (a stream, its track options
 * and the publish callback) or an unpublish (a stream and the unpublish callback). The publisher
 * drains the queue in order once the uplink is ready; a publish is an operation with a stream and
 * a publish callback.
 */
public class StreamTrackSender {
    private final LocalStream stream;
    private final TrackConfig options;
    private volatile ActionCallback<ConnectionOperation> publishCallback;
    private final ActionCallback<?> unpublishCallback;

    public StreamTrackSender(LocalStream stream, TrackConfig options) {
        this(stream, options, null, null);
    }

    public StreamTrackSender(LocalStream stream, TrackConfig options, ActionCallback<ConnectionOperation> publishCallback,
                             ActionCallback<?> unpublishCallback) {
        this.stream = stream;
        this.options = options;
        this.publishCallback = publishCallback;
        this.unpublishCallback = unpublishCallback;
    }

    public LocalStream getStream() {
        return stream;
    }

    /** The stream's id as published streams are keyed (its media stream's id); null without one. */
    public String getStreamId() {
        return stream == null || stream.mediaStream == null ? null : stream.mediaStream.getId();
    }

    public TrackConfig getOptions() {
        return options;
    }

    public ActionCallback<ConnectionOperation> getPublishCallback() {
        return publishCallback;
    }

    public void setCallback(ActionCallback<ConnectionOperation> callback) {
        this.publishCallback = callback;
    }

    public ActionCallback<?> getUnpublishCallback() {
        return unpublishCallback;
    }
}
