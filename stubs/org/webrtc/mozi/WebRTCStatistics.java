// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the statistics clock.
// The native engine counts from its own start; this stand-in uses the monotonic clock in ms.
// The stand-in engine produces no statistics events and asks for no time sync, so the observers
// and states the SDK hands it are not kept.
package org.webrtc.mozi;

public class WebRTCStatistics {
    public WebRTCStatistics(long nativeMcsConfig) {
    }

    /** Told when the engine wants its clock matched with the server's (end-to-end delay). */
    public interface McsTimeSyncObserver {
        void onTimeSyncRequest(long localTimestampMs);
    }

    public void setMcsTimeSyncObserver(McsTimeSyncObserver observer) {
    }

    public void removetMcsTimeSyncObserver(McsTimeSyncObserver observer) {
    }

    public void setObserver(McsStatsObserver observer) {
    }

    public void removeObserver(McsStatsObserver observer) {
    }

    /** A stream's state by SSRC ("active"/"inactive"), as the SDK tells the engine. */
    public void setStatus(String ssrc, String status) {
    }

    public void startCommonStats() {
    }

    public void stopCommonStats() {
    }

    public static long getTimestamp() {
        return System.nanoTime() / 1_000_000L;
    }
}
