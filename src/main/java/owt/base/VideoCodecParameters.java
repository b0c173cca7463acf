package owt.base;

/** One video codec of a publication or subscription: the codec and, for H.264, its profile. */
public class VideoCodecParameters {
    public final MediaCodecs.VideoCodec name;
    public final MediaCodecs.H264Profile profile;

    public VideoCodecParameters(MediaCodecs.VideoCodec name) {
        this(name, null);
    }

    public VideoCodecParameters(MediaCodecs.VideoCodec name, MediaCodecs.H264Profile profile) {
        this.name = name;
        this.profile = profile;
    }
}
