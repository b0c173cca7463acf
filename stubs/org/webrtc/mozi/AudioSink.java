package org.webrtc.mozi;

/** Stand-in for the native WebRTC/MCS media engine's audio level sink of a track. */
public interface AudioSink {
    void onVolume(int volume);
}
