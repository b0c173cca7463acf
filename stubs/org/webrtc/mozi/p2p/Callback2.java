package org.webrtc.mozi.p2p;

/** Stand-in for the native engine's P2P signalling callback with a text result. */
public interface Callback2 {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
