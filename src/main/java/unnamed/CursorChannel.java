package unnamed;

import org.webrtc.mozi.DsSession;

import owt.base.ActionCallback;

/**
 * The channel over which one sharer's cursor positions arrive: it listens on a data
 * session of the engine's signalling client; join hands the caller the outcome once, stop ends it
 * and drops later messages.
 */
public class CursorChannel implements DsSession.Listener {
    /** A cursor message of the sharer (owner) on its shared stream. */
    public interface CursorListener {
        void onCursorMessage(String owner, String message, long timestamp, String streamId);
    }

    public final String owner;
    public final boolean viewport;
    public final CursorListener listener;
    public DsSession session;
    public boolean joined;
    public boolean stopped;

    public CursorChannel(String owner, boolean viewport, CursorListener listener) {
        this.owner = owner;
        this.viewport = viewport;
        this.listener = listener;
    }

    public synchronized void setSession(DsSession session) {
        this.session = session;
    }

    /** False when there is no session or the channel was stopped; else the callback hears success. */
    public boolean join(ActionCallback<Void> callback) {
        synchronized (this) {
            if (session == null || stopped) {
                return false;
            }
            joined = true;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    /** A message the data session received for this channel. */
    public void onMessage(String message, long timestamp, String streamId) {
        synchronized (this) {
            if (!joined || stopped) {
                return;
            }
        }
        listener.onCursorMessage(owner, message, timestamp, streamId);
    }

    public synchronized void stop() {
        stopped = true;
        joined = false;
        session = null;
    }
}
