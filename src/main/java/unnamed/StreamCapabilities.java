package unnamed;

import java.util.List;

/**
 * What a remote stream can be subscribed with (CameraStreamSelector picks from it): the
 * resolutions, frame rates, bit rates and key-frame intervals the server offers.
 */
public final class StreamCapabilities {
    public final List<Resolution> resolutions;
    public final List<Integer> frameRates;
    public final List<Double> bitRates;
    public final List<Integer> keyFrameIntervals;

    public StreamCapabilities(List<Resolution> resolutions, List<Integer> frameRates, List<Double> bitRates, List<Integer> keyFrameIntervals) {
        this.resolutions = resolutions;
        this.frameRates = frameRates;
        this.bitRates = bitRates;
        this.keyFrameIntervals = keyFrameIntervals;
    }
}
