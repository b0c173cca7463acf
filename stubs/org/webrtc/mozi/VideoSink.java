package org.webrtc.mozi;

/** Stand-in for the native WebRTC/MCS media engine's video frame sink. */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
