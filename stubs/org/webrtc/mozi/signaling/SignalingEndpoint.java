package org.webrtc.mozi.signaling;

/** Stand-in for the native engine's QUIC signalling endpoint: a host, its port, a flag word and whether the host is an IPv6 literal. */
public final class SignalingEndpoint {
    public final String host;
    public final int port;
    public final int flags;
    public final boolean ipv6;

    public SignalingEndpoint(String host, int port, int flags, boolean ipv6) {
        this.host = host;
        this.port = port;
        this.flags = flags;
        this.ipv6 = ipv6;
    }

    @Override
    public String toString() {
        return (ipv6 ? "[" + host + "]" : host) + ":" + port;
    }
}
