// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the helper
// that hands the engine's compositor the media streams it may compose. No frames are composed; it
// keeps the attached streams and which of them are muted.
package org.webrtc.mozi;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StreamCompositorHelper {
    private final long nativeFactory;
    private final Map<String, MediaStream> streams = new ConcurrentHashMap<>();
    private final Set<String> muted = ConcurrentHashMap.newKeySet();

    private StreamCompositorHelper(long nativeFactory) {
        this.nativeFactory = nativeFactory;
    }

    public static StreamCompositorHelper create(long nativeFactory) {
        return new StreamCompositorHelper(nativeFactory);
    }

    public void attachMediaStream(boolean local, String streamId, MediaStream mediaStream) {
        if (streamId != null && mediaStream != null) {
            streams.put(streamId, mediaStream);
        }
    }

    public void detachMediaStream(boolean local, String streamId, MediaStream mediaStream) {
        if (streamId != null) {
            streams.remove(streamId);
            muted.remove(streamId);
        }
    }

    public void muteOrUnmute(String streamId, boolean mute) {
        if (mute) {
            muted.add(streamId);
        } else {
            muted.remove(streamId);
        }
    }
}
