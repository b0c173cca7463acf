package org.webrtc.mozi;

/**
 * Stand-in for the native engine's statistics index of a session description: the
 * session id (o= line), the ICE ufrag and the first audio and video SSRCs (0 when that media is
 * absent). Effective when the description had a session id.
 */
public class SdpStatsIndex {
    private final String sessionId;
    private final String iceUfrag;
    private final Long audioFirstSsrc;
    private final Long videoFirstSsrc;

    public SdpStatsIndex(String sessionId, String iceUfrag, long audioFirstSsrc, long videoFirstSsrc) {
        this.sessionId = sessionId;
        this.iceUfrag = iceUfrag;
        this.audioFirstSsrc = audioFirstSsrc;
        this.videoFirstSsrc = videoFirstSsrc;
    }

    public boolean isEffective() {
        return sessionId != null && !sessionId.isEmpty();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getIceUfrag() {
        return iceUfrag;
    }

    public Long getAudioFirstSsrc() {
        return audioFirstSsrc;
    }

    public Long getVideoFirstSsrc() {
        return videoFirstSsrc;
    }
}
