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

    private final java.util.List<McsStatsObserver> observers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<String, String> ssrcStatus = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile boolean commonStatsStarted;

    /** Where the engine's statistics events go (the stand-in engine produces none of its own). */
    public void setObserver(McsStatsObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(McsStatsObserver observer) {
        observers.remove(observer);
    }

    /** A stream's state by SSRC ("active"/"inactive"), as the SDK tells the engine. */
    public void setStatus(String ssrc, String status) {
        ssrcStatus.put(ssrc, status);
    }

    public void startCommonStats() {
        commonStatsStarted = true;
    }

    public void stopCommonStats() {
        commonStatsStarted = false;
    }

    public static long getTimestamp() {
        return System.nanoTime() / 1_000_000L;
    }
}
