package unnamed;

/** Which long-link paths go without the registration or without an ack when a request names neither (GaeaConverter). */
public final class RequestFlags {
    private RequestFlags() {
    }

    /** The registration's own paths ("/reg", "/reg/init") go before it. */
    public static boolean isNoAuth(String path) {
        return path != null && (path.equals(RequestQueue.AUTH_PATH) || path.startsWith(RequestQueue.AUTH_PATH + "/"));
    }

    /** The paths configured as no-ack push topics. */
    public static boolean isNoAck(String path) {
        return path != null && PushTopicConfig.getNoAckPushTopics().contains(path);
    }
}
