package owt.base;

/**
 * A video codec a publication may use. The bitrate cap (kbps, 0: none) is one for all
 * video publications.
 */
public class VideoEncodingParameters {
    public static int maxBitrate = 0;

    public final VideoCodecParameters codec;

    public VideoEncodingParameters(VideoCodecParameters codec) {
        this.codec = codec;
    }

    public VideoEncodingParameters(MediaCodecs.VideoCodec codec) {
        this(new VideoCodecParameters(codec));
    }
}
