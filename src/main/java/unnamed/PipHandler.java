package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MoziConfSession's small-window (picture-in-picture) helper (written from the session's
 * calls): follows the remote users as they join and leave, and binds to the media session once the
 * conference has joined.
 */
public class PipHandler {
    public final MoziConfSession session;
    public CallSession mediaSession;
    public final Map<String, RemoteUser> users = new LinkedHashMap<>();

    public PipHandler(MoziConfSession session) {
        this.session = session;
    }

    public void attach(CallSession mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void onUserAdded(RemoteUser user) {
        if (user != null && !user.isSelf()) {
            users.put(user.getId(), user);
        }
    }

    public void onUserRemoved(RemoteUser user) {
        if (user != null) {
            users.remove(user.getId());
        }
    }
}
