// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the statistics clock.
// The native engine counts from its own start; this stand-in uses the monotonic clock in ms.
package org.webrtc.mozi;

public class WebRTCStatistics {
    private final long nativeMcsConfig;

    public WebRTCStatistics(long nativeMcsConfig) {
        this.nativeMcsConfig = nativeMcsConfig;
    }

    public static long getTimestamp() {
        return System.nanoTime() / 1_000_000L;
    }
}
