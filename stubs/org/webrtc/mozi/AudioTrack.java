package org.webrtc.mozi;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native WebRTC/MCS media engine's audio track: keeps its sinks; the
 * engine's level reports (reportVolume) go to each of them.
 */
public class AudioTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<AudioSink> sinks = new CopyOnWriteArrayList<>();

    public AudioTrack(String id) {
        super(id);
    }

    public void addSink(AudioSink sink) {
        if (sink != null) {
            sinks.addIfAbsent(sink);
        }
    }

    public void removeSink(AudioSink sink) {
        sinks.remove(sink);
    }
}
