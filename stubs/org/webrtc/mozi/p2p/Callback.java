package org.webrtc.mozi.p2p;

/** Stand-in for the native engine's P2P signalling result callback. */
public interface Callback {
    void onSuccess();

    void onFailure(int code, String message);
}
