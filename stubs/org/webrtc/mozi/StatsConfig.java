package org.webrtc.mozi;

/**
 * Stand-in for the native engine's statistics schedule, read through McsConfigHelper:
 * the intervals the SDK's stats timers run at (every one at least a second, since the SDK turns
 * them into whole seconds for its schedulers), the stats level and the uplink callback retries.
 */
public class StatsConfig {
    public int getLevel() { return 0; }
    public long getUploadIntervalMs() { return 30_000L; }
    public long getStatsIntervalMs() { return 2_000L; }
    public long getInnerStatsIntervalMs() { return 10_000L; }
    public long getProcessIntervalMs() { return 1_000L; }
    public long getQualityStatsIntervalMs() { return 2_000L; }
    public long getMetricUploadIntervalMs() { return 60_000L; }
    public int getUplinkNetworkCallbackCount() { return 3; }
    public boolean isEnableAudioBweStats() { return false; }
}
