package unnamed;

import java.util.Collections;
import java.util.Map;

import owt.base.ActionCallback;
import owt.conference.SubscribeOptions;

/**
 * One queued subscribe or unsubscribe of a remote stream in the one-PC client (part rtc): the
 * stream (its id, and the stream itself for a subscribe), the options, the request id of the batch
 * it went out in, the caller's callback, and for an unsubscribe the server's subscription ids of
 * the stream's audio and video tracks (track id to subscription id).
 */
public class SubscribeItem {
    private final String streamId;
    private final RemoteStreamInfo remoteStream;
    private final SubscribeOptions options;
    private final ActionCallback<?> callback;
    private final Map<String, String> audioSubscriptions;
    private final Map<String, String> videoSubscriptions;
    private long requestId;

    public SubscribeItem(String streamId, long requestId, ActionCallback<?> callback) {
        this(streamId, null, null, callback, null, null);
        this.requestId = requestId;
    }

    public SubscribeItem(RemoteStreamInfo remoteStream, SubscribeOptions options, ActionCallback<?> callback) {
        this(remoteStream.id(), remoteStream, options, callback, null, null);
    }

    public SubscribeItem(String streamId, SubscribeOptions options, ActionCallback<?> callback,
            Map<String, String> audioSubscriptions, Map<String, String> videoSubscriptions) {
        this(streamId, null, options, callback, audioSubscriptions, videoSubscriptions);
    }

    private SubscribeItem(String streamId, RemoteStreamInfo remoteStream, SubscribeOptions options,
            ActionCallback<?> callback, Map<String, String> audioSubscriptions, Map<String, String> videoSubscriptions) {
        this.streamId = streamId;
        this.remoteStream = remoteStream;
        this.options = options;
        this.callback = callback;
        this.audioSubscriptions = audioSubscriptions == null ? Collections.emptyMap() : audioSubscriptions;
        this.videoSubscriptions = videoSubscriptions == null ? Collections.emptyMap() : videoSubscriptions;
    }

    public String getStreamId() {
        return streamId;
    }

    public RemoteStreamInfo getRemoteStream() {
        return remoteStream;
    }

    public SubscribeOptions getOptions() {
        return options;
    }

    public ActionCallback<?> getCallback() {
        return callback;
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
