package org.webrtc.mozi.p2p;

/**
 * Stand-in for the native engine's P2P signalling transport: the host's channel that
 * carries P2P signalling messages; the engine's signalling client registers to hear the ones that
 * arrive.
 */
public interface P2pSignalingTransport {
    /** Told of each signalling message the host's channel receives. */
    interface P2pSignalingTransportObserver {
        void onReceiveSignaling(P2pSignaling signaling);
    }

    void addObserver(P2pSignalingTransportObserver observer);
}
