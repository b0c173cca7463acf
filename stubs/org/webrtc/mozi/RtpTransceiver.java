package org.webrtc.mozi;

/** Stand-in for the native engine's RTP transceiver: one m-line's mid and its track. */
public class RtpTransceiver {
    private final String mid;
    private final MediaStreamTrack track;

    public RtpTransceiver(String mid, MediaStreamTrack track) {
        this.mid = mid;
        this.track = track;
    }

    public String getMid() {
        return mid;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }
}
