package unnamed;

/**
 * The long link's per-route defaults for a request that carries no "lwp-no-auth"/"lwp-no-ack"
 * header (GaeaConverter): the registration, the heartbeat and the login calls go before any
 * session exists, so they need no auth; the heartbeat needs no ack.
 */
public final class RequestFlags {
    public static final String REGISTER_PATH = "/reg";
    public static final String HEARTBEAT_PATH = "/!";
    public static final String LOGIN_PATH_PREFIX = "/r/Adaptor/LoginI/";

    private RequestFlags() {
    }

    public static boolean isNoAuth(String path) {
        return path != null && (REGISTER_PATH.equals(path) || HEARTBEAT_PATH.equals(path)
                || path.startsWith(LOGIN_PATH_PREFIX));
    }

    public static boolean isNoAck(String path) {
        return HEARTBEAT_PATH.equals(path);
    }
}
