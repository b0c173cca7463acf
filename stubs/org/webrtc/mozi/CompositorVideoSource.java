package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS media engine's compositor video source: the
 * source of a stream the engine composes from others (a stream and the stream masked onto it). It
 * produces no frames here; it keeps which streams it composes.
 */
public class CompositorVideoSource {
    private final java.util.Map<String, String> maskStreams = new java.util.concurrent.ConcurrentHashMap<>();

    /** A compositor source over the helper's attached streams. */
    public static CompositorVideoSource create(StreamCompositorHelper helper) {
        return new CompositorVideoSource();
    }

    /** An empty mask stream id takes the stream's mask away. */
    public void updateCompositorStream(String streamId, String maskStreamId) {
        if (maskStreamId == null || maskStreamId.isEmpty()) {
            maskStreams.remove(streamId);
        } else {
            maskStreams.put(streamId, maskStreamId);
        }
    }
}
