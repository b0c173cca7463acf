package org.webrtc.mozi.p2p;

/**
 * Stand-in for the native engine's P2P signalling message: its type and method and the
 * call it belongs to.
 */
public class P2pSignaling {
    public String type;
    public String method;
    public String callId;
    /** The peer that sent it. */
    public Peer from;

    public String getCallId() {
        return callId;
    }
}
