package org.webrtc.mozi;

/** Stand-in for the native WebRTC/MCS engine's Java layer: where a stats report goes. */
public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
