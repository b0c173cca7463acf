/*
 * Immutable record of one layer's enable flag, size, frame rate, bitrate bounds and temporal layer
 * count, set once by the constructor.
 */
package org.webrtc.mozi;

/** Stand-in for the native engine's record of one simulcast layer. */
public class SimulcastLayerConfig {
    private final boolean enable;
    private final int width;
    private final int height;
    private final int maxFramerate;
    private final int minBitrateKpbs;
    private final int maxBitrateKpbs;
    private final int numTemporalLayers;

    public SimulcastLayerConfig(boolean enable, int width, int height, int maxFramerate, int minBitrateKpbs,
                                int maxBitrateKpbs, int numTemporalLayers) {
        this.enable = enable;
        this.width = width;
        this.height = height;
        this.maxFramerate = maxFramerate;
        this.minBitrateKpbs = minBitrateKpbs;
        this.maxBitrateKpbs = maxBitrateKpbs;
        this.numTemporalLayers = numTemporalLayers;
    }

    public boolean getEnable() {
        return enable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxFramerate() {
        return maxFramerate;
    }

    public int getMinBitrateKpbs() {
        return minBitrateKpbs;
    }

    public int getMaxBitrateKpbs() {
        return maxBitrateKpbs;
    }

    public int getNumTemporalLayers() {
        return numTemporalLayers;
    }
}
