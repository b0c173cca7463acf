/*
 * A mutable holder pairing an LwsSession with its key string, with plain getters and setters.
 */
package unnamed;

import com.selrovel.lws.protocol.LwsSession;

public class SessionHolder {
    public LwsSession session;
    public String sessionKey;

    public LwsSession getSession() {
        return session;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Resets both fields to null together.
     */
    public void clear() {
        session = null;
        sessionKey = null;
    }

    public void setSession(LwsSession session) {
        this.session = session;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
