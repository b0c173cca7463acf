// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): where the
// engine's quality and statistics events go.
package org.webrtc.mozi;

public interface McsStatsObserver {
    void onMcsEvent(McsEvent mcsEvent);
}
