package org.webrtc.mozi;

/** Stand-in for the native WebRTC/MCS media engine's audio level sink of a track (part rtc). */
public interface AudioSink {
    void onVolume(int volume);
}
