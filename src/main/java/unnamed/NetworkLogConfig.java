package unnamed;

/** Holds the host's network logger (LwpManager2.setNetworkLogger). */
public final class NetworkLogConfig {
    public static NetworkLogger logger;

    private NetworkLogConfig() {
    }
}
