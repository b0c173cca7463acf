/*
 * Static helpers. getSession and setSession pass straight through to LwpManager2's service, and
 * isActionEvent tells whether a connection action is one of seven lifecycle events.
 */
package unnamed;

public class SessionUtils {

    public static ProxySession getSession() {
        return LwpManager2.getService();
    }

    public static void setSession(ProxySession session) {
        LwpManager2.setService(session);
    }

    public static boolean isActionEvent(ConnectionListener.Action action) {
        // Null counts as not an action event.
        if (action == null) {
            return false;
        }
        switch (action) {
            case ACTION_START:
            case ACTION_AVAILABLE:
            case ACTION_NET_CONNECTED:
            case ACTION_CONNECTED:
            case ACTION_DISCONNECTED:
            case ACTION_CONNECT_FAIL:
            case ACTION_UNAVAILABLE:
                return true;
        }
        return false;
    }
}
