package unnamed;

import com.alibaba.fastjson.JSONObject;

import owt.base.MediaConstraints;

/**
 * The Mozi client's publishing component (CallSession.getPublisher; MoziPublisher implements it):
 * one publish channel per stream type ("camera", "screen-cast"), its tracks muted, updated or
 * stopped on the client's thread, and the published stream ids.
 */
public interface PublishController {

    boolean isPublishing(String type);

    void startPublishAsync(String type, boolean enableAudio, boolean enableCamera, boolean enableScreencast,
            ResultCallback16<AbstractWriter> callback);

    boolean isTrackPublishing(String type, MediaConstraints.TrackKind kind);

    void stopPublishAsync(String type);

    void muteTrackAsync(String type, boolean mute, MediaConstraints.TrackKind kind, ResultCallback16 callback);

    void updateTrackAsync(String type, boolean pubVideo, MediaConstraints.TrackKind kind, ResultCallback16 callback);

    void enableVideoTrackAsync(String type, boolean enable);

    /** The id of the type's published stream for the media (null: the stream as one). */
    String getStreamId(String type, StreamMediaType streamType);

    String getDefaultStreamId(String type);

    /** roleId names the audio stream's role ("communication", "multimedia"). */
    void setAudioStreamRole(String type, String roleId, ResultCallback16 callback);

    boolean isCameraOn();

    /** Suspends or resumes every channel (and the ones made afterwards). */
    void setSuspended(boolean suspended);

    /** Whether publishing is held back (CallSession's media not ready yet). */
    boolean isSuspended();

    /** Merges the config into the current one and hands it to each channel. */
    void updateConfig(PublishConfigWrapper config);

    /** The type's bitrate cap from the client's config, -1 when it has none. */
    int getBitrateLimit(String type);

    PublishConfigWrapper getConfig();

    void addListener(StringListener listener);

    void removeListener(StringListener listener);

    boolean setMaxBitrate(String type, Integer maxBitrate);

    /** The mixer the published audio streams are mixed by (none: no mixing). */
    void setMixer(StreamMixer mixer);

    /** Applies the "publishConfig" object of the client's config. */
    void applyConfigJson(JSONObject json);

    /** A written-data channel for the descriptor's stream, not tracked by the publisher. */
    CallbackOutputStream newChannelFor(ChannelDescriptor descriptor);

    /** A tracked written-data channel, dropped when it is released. */
    SubChannel createSubChannel(ChannelDescriptor descriptor);
}
