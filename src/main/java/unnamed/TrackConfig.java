package unnamed;

import java.util.List;
import owt.base.AudioEncodingParameters;
import owt.base.MediaConstraints;
import owt.base.VideoEncodingParameters;

/**
 * What a publication sends: the codecs in order of preference, the video bitrate cap
 * (kbps; null: the global one), which tracks (trackKind; null: audio and video), whether the video
 * starts muted, and how long the one-PC client waits for the server's answer to a batch publish.
 */
public class TrackConfig {
    public List<AudioEncodingParameters> audioParameters;
    public List<VideoEncodingParameters> videoParameters;
    public Integer maxBitrate;
    public MediaConstraints.TrackKind trackKind;
    public boolean muteVideo;
    public int timeoutMs;

    public boolean hasAudio() {
        return trackKind != MediaConstraints.TrackKind.VIDEO;
    }

    public boolean hasVideo() {
        return trackKind != MediaConstraints.TrackKind.AUDIO;
    }

    public Integer getMaxBitrate() {
        return maxBitrate;
    }
}
