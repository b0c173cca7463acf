package org.webrtc.mozi;

/** Stand-in for the native WebRTC/MCS media engine's video frame sink (part rtc). */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
