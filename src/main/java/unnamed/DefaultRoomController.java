package unnamed;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.conference.SubscribeOptions;

/**
 * The conference client's own RoomController: a stream is subscribed with the media
 * parameters asked for (no audio or video when the parameters leave it out; size, frame rate,
 * bitrate and key frame interval as given); a track state switches the subscription's tracks;
 * after destroy requests fail.
 */
public class DefaultRoomController implements RoomController {
    public final ConferenceClient3 client;
    public volatile boolean destroyed;

    public DefaultRoomController(ConferenceClient3 client) {
        this.client = client;
    }

    @Override
    public void publish(String requestType, RemoteStreamInfo stream, MediaParams params,
            ActionCallback<PublishResult> callback) {
        if (destroyed) {
            ActionCallbackUtil.onFail(callback, new OwtError("client released"));
            return;
        }
        client.subscribeRemoteStream(stream, toOptions(params), callback);
    }

    @Override
    public void setTrackState(String streamId, RemoteStreamInfo stream, boolean active) {
        if (destroyed || stream == null) {
            return;
        }
        Subscription channel = client.findChannel(stream.id());
        if (channel != null && channel.publishResult != null) {
            channel.publishResult.setTrackActive(MediaConstraints.TrackKind.AUDIO_AND_VIDEO, active);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    /** Null parameters subscribe everything the stream has. */
    public static SubscribeOptions toOptions(MediaParams params) {
        if (params == null) {
            return null;
        }
        SubscribeOptions options = new SubscribeOptions();
        if (!params.hasAudio) {
            options.audioOptions = null;
        }
        if (!params.hasVideo) {
            options.videoOptions = null;
        } else {
            options.videoOptions.width = params.width;
            options.videoOptions.height = params.height;
            options.videoOptions.frameRate = params.frameRate;
            options.videoOptions.bitrate = (int) params.bitRate;
            options.videoOptions.ratio = params.keyFrameInterval;
        }
        return options;
    }
}
