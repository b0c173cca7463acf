package owt.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The codecs a publication may use, in order of preference; an empty list leaves the
 * choice to the engine.
 */
public final class PublishOptions {
    public final List<AudioEncodingParameters> audioEncodingParameters;
    public final List<VideoEncodingParameters> videoEncodingParameters;

    public PublishOptions(List<AudioEncodingParameters> audioEncodingParameters,
                          List<VideoEncodingParameters> videoEncodingParameters) {
        this.audioEncodingParameters = audioEncodingParameters == null
                ? new ArrayList<>() : new ArrayList<>(audioEncodingParameters);
        this.videoEncodingParameters = videoEncodingParameters == null
                ? new ArrayList<>() : new ArrayList<>(videoEncodingParameters);
    }
}
