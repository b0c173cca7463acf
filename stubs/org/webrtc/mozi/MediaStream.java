package org.webrtc.mozi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native WebRTC/MCS media engine's media stream: an id and its audio
 * and video tracks; dispose ends every track.
 */
public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;
    private volatile boolean disposed;

    public MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** False once disposed. */
    public boolean isValid() {
        return !disposed;
    }

    public void dispose() {
        disposed = true;
        for (AudioTrack track : audioTracks) {
            track.dispose();
        }
        for (VideoTrack track : videoTracks) {
            track.dispose();
        }
        audioTracks.clear();
        videoTracks.clear();
    }

    @Override
    public String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
