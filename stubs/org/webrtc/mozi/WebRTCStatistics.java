// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the statistics clock.
// The native engine counts from its own start; this stand-in uses the monotonic clock in ms.
package org.webrtc.mozi;

public class WebRTCStatistics {
    private final long nativeMcsConfig;

    public WebRTCStatistics(long nativeMcsConfig) {
        this.nativeMcsConfig = nativeMcsConfig;
    }

    /** Told when the engine wants its clock matched with the server's (end-to-end delay). */
    public interface McsTimeSyncObserver {
        void onTimeSyncRequest(long localTimestampMs);
    }

    private volatile McsTimeSyncObserver timeSyncObserver;

    public void setMcsTimeSyncObserver(McsTimeSyncObserver observer) {
        this.timeSyncObserver = observer;
    }

    public void removetMcsTimeSyncObserver(McsTimeSyncObserver observer) {
        if (this.timeSyncObserver == observer) {
            this.timeSyncObserver = null;
        }
    }

    public McsTimeSyncObserver getMcsTimeSyncObserver() {
        return timeSyncObserver;
    }

    public static long getTimestamp() {
        return System.nanoTime() / 1_000_000L;
    }
}
