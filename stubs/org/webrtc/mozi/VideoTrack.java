package org.webrtc.mozi;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native WebRTC/MCS media engine's video track: keeps its sinks; no
 * frames are produced, as no engine renders here.
 */
public class VideoTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        if (sink != null) {
            sinks.addIfAbsent(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
