// Stand-in for the engine's RTP sender parameters: only the degradation preference a
// publish names (what the encoder gives up first when bandwidth or CPU runs short).
package org.webrtc.mozi;

public class RtpParameters {
    public enum DegradationPreference {
        DISABLED,
        MAINTAIN_FRAMERATE,
        MAINTAIN_RESOLUTION,
        BALANCED
    }
}
