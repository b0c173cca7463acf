package org.webrtc.mozi.signaling;

/** Stand-in for the native engine's call-channel observer: the channel dropped, or a push came. */
public interface CallChannelObserver {
    void onDisconnect(String reason);

    void onMessage(CallChannelMessage message);
}
