package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS engine's data session: the handle the engine's
 * signalling client makes for a data listener (the conference's data session, the cursor
 * channel). No engine runs, so no data arrives for the listener.
 */
public class DsSession {
    /** Hears the session's data; the engine stand-in delivers none. */
    public interface Listener {
    }

    private final Listener listener;

    public DsSession(Listener listener) {
        this.listener = listener;
    }
}
