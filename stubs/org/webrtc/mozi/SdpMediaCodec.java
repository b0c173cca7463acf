package org.webrtc.mozi;

/**
 * Stand-in for the media engine's description of a codec it supports: the SDP name,
 * the clock rate (0 when unset) and, for H.264, the short profile name ("CB", "B", "M", "H").
 */
public class SdpMediaCodec {
    private final String name;
    private final int frequency;
    private final String profile;

    public SdpMediaCodec(String name, int frequency, String profile) {
        this.name = name;
        this.frequency = frequency;
        this.profile = profile;
    }

    public String getName() {
        return name;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getProfile() {
        return profile;
    }
}
