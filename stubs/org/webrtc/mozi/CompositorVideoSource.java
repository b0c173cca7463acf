package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS media engine's compositor video source (part rtc): the
 * source of a stream the engine composes from others. It produces no frames here.
 */
public class CompositorVideoSource {
}
