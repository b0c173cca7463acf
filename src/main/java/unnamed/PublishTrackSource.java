package unnamed;

/**
 * What a publish channel sends for a publish track (MoziPublisher.createPublishChannel):
 * the track's local stream, its type's sender settings from the channel's publish config.
 */
public class PublishTrackSource implements RawSource {
    public final PublishTrack track;
    public PublishConfigWrapper config;
    public LocalStream2 stream;

    public PublishTrackSource(PublishTrack track) {
        this.track = track;
    }

    /** The local stream's id once made, the track's type before. */
    @Override
    public String getStreamId() {
        return stream != null ? stream.getId() : track.getSourceType();
    }

    @Override
    public void setListener(PublishConfigWrapper config) {
        this.config = config;
        if (config != null) {
            track.applyPublishConfig(config);
        }
    }

    @Override
    public LocalStream2 createFrame() {
        stream = track.createLocalStream();
        return stream;
    }

    @Override
    public MergeableInfo getSenderInfo() {
        return config == null ? null : track.getPublishInfo(config);
    }
}
