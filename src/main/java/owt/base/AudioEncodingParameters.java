package owt.base;

/**
 * An audio codec a publication may use. The bitrate cap (kbps, 0: none) is one for all
 * audio publications.
 */
public class AudioEncodingParameters {
    public static int maxBitrate = 0;

    public final AudioCodecParameters codec;

    public AudioEncodingParameters(AudioCodecParameters codec) {
        this.codec = codec;
    }

    public AudioEncodingParameters(MediaCodecs.AudioCodec codec) {
        this(new AudioCodecParameters(codec));
    }
}
