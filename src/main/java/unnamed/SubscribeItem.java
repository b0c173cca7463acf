package unnamed;

import java.util.Collections;
import java.util.Map;

import owt.base.ActionCallback;
import owt.conference.SubscribeOptions;

/**
 * One subscribe or unsubscribe of a remote stream as the one-PC client queues and batches them
 *. A subscribe has the stream, its options and the subscribe callback; an unsubscribe
 * the stream (or its id) and the callback told when it is done, and, once sent, the server's
 * subscription ids of the stream's audio and video tracks (track id to subscription id). An
 * item made from a host's unsubscribe keeps that unsubscribe's callback apart. getCallback gives
 * the item's own callback: the subscribe callback of a subscribe, the callback of an unsubscribe.
 */
@SuppressWarnings("rawtypes")
public class SubscribeItem {
    private final String streamId;
    private final RemoteStreamInfo stream;
    private final SubscribeOptions options;
    private final ActionCallback callback;
    private final ActionCallback<Void> unsubscribeCallback;
    private final Map<String, String> audioSubscriptions;
    private final Map<String, String> videoSubscriptions;
    private long requestId;

    /** The host's unsubscribe of a stream. */
    public SubscribeItem(RemoteStreamInfo stream, ActionCallback<Void> callback) {
        this(stream == null ? null : stream.id(), stream, null, callback, null, null, null);
    }

    /** A queued operation: a subscribe (stream and callback set) or an unsubscribe. */
    public SubscribeItem(RemoteStreamInfo stream, SubscribeOptions options, ActionCallback<PublishResult> callback,
            ActionCallback<Void> unsubscribeCallback) {
        this(stream == null ? null : stream.id(), stream, options, callback, unsubscribeCallback, null, null);
    }

    /** An unsubscribe of the batch with that request id. */
    public SubscribeItem(String streamId, long requestId, ActionCallback<Void> callback) {
        this(streamId, null, null, callback, null, null, null);
        this.requestId = requestId;
    }

    /** An unsubscribe about to be sent, with the stream's subscription ids. */
    public SubscribeItem(String streamId, SubscribeOptions options, ActionCallback callback,
            Map<String, String> audioSubscriptions, Map<String, String> videoSubscriptions) {
        this(streamId, null, options, callback, null, audioSubscriptions, videoSubscriptions);
    }

    private SubscribeItem(String streamId, RemoteStreamInfo stream, SubscribeOptions options, ActionCallback callback,
            ActionCallback<Void> unsubscribeCallback, Map<String, String> audioSubscriptions,
            Map<String, String> videoSubscriptions) {
        this.streamId = streamId;
        this.stream = stream;
        this.options = options;
        this.callback = callback;
        this.unsubscribeCallback = unsubscribeCallback;
        this.audioSubscriptions = audioSubscriptions == null ? Collections.emptyMap() : audioSubscriptions;
        this.videoSubscriptions = videoSubscriptions == null ? Collections.emptyMap() : videoSubscriptions;
    }

    public String getStreamId() {
        return streamId;
    }

    public RemoteStreamInfo getStream() {
        return stream;
    }

    public SubscribeOptions getOptions() {
        return options;
    }

    public ActionCallback getCallback() {
        return callback;
    }

    public ActionCallback<Void> getUnsubscribeCallback() {
        return unsubscribeCallback;
    }

    public Map<String, String> getAudioSubscriptions() {
        return audioSubscriptions;
    }

    public Map<String, String> getVideoSubscriptions() {
        return videoSubscriptions;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
