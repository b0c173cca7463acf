package org.webrtc.mozi;

/** Stand-in for the native engine's callback for creating and setting session descriptions. */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
