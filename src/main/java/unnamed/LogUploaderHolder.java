package unnamed;

/**
 * The client-log uploader of the current LiteRPC channel, or null.
 */
public final class LogUploaderHolder {
    private static volatile ClientLogUploadTransport uploader;

    private LogUploaderHolder() {
    }

    public static void set(ClientLogUploadTransport value) {
        uploader = value;
    }

    public static ClientLogUploadTransport get() {
        return uploader;
    }
}
