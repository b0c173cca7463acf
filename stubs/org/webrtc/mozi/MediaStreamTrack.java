package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS media engine's Java layer: a media track by id,
 * live until disposed, enabled unless switched off. No native track exists behind it.
 */
public class MediaStreamTrack {
    public enum State { LIVE, ENDED }

    private final String id;
    private volatile boolean enabled = true;
    private volatile State state = State.LIVE;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public State state() {
        return state;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
