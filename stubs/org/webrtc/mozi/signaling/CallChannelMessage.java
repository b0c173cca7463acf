package org.webrtc.mozi.signaling;

/** Stand-in for the native engine's call-channel message: a request or push uri, its payload and the payload's codec (dt). */
public final class CallChannelMessage {
    public final String uri;
    public final byte[] payload;
    public final String dt;

    public CallChannelMessage(String uri, byte[] payload, String dt) {
        this.uri = uri;
        this.payload = payload;
        this.dt = dt;
    }
}
