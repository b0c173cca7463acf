package org.webrtc.mozi.signaling;

/** Stand-in for the native engine's call-channel response: an HTTP-like status, the payload and its codec (dt). */
public final class CallChannelResponse {
    public final int status;
    public final byte[] payload;
    public final String dt;

    public CallChannelResponse(int status, byte[] payload, String dt) {
        this.status = status;
        this.payload = payload;
        this.dt = dt;
    }
}
