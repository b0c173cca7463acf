package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMediaStatusDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * The local user's media states as the conference server holds them, one per media slot
 * (1 is the microphone): the status, its source and the server's version of it. The session's
 * callers adopt a pushed or answered state only when its version is newer than the one held
 * (ConfSessionMembers, ConfHeartbeat, RetryStatusReporter), and send the held version and source
 * with a status change.
 */
public class QualityMonitor {

    /** One slot's state; version 0 until the server told one. */
    public static final class MediaState {
        public int status;
        public int source;
        public long version;
    }

    private final Map<Integer, MediaState> states = new HashMap<>();

    /** The slot's state; an empty one for a slot never set. */
    public synchronized MediaState getState(int type) {
        MediaState state = states.get(type);
        if (state == null) {
            state = new MediaState();
            states.put(type, state);
        }
        return state;
    }

    public synchronized void setState(int type, int status, int source, long version) {
        MediaState state = getState(type);
        state.status = status;
        state.source = source;
        state.version = version;
    }

    /** Takes the server's status and version for the slot. */
    public void setState(int type, MoziMediaStatusDTO status) {
        update(type, status);
    }

    public synchronized void update(int type, MoziMediaStatusDTO status) {
        if (status == null) {
            return;
        }
        MediaState state = getState(type);
        if (status.status != null) {
            state.status = status.status;
        }
        if (status.version != null) {
            state.version = status.version;
        }
    }

    /** A local change of the slot's status (its version stays until the server answers). */
    public synchronized void setStatus(int type, int status) {
        getState(type).status = status;
    }

    /** Forgets the slot's source: the state is the server's again (the second argument is unused). */
    public synchronized void clear(int type, Object unused) {
        getState(type).source = 0;
    }
}
