package unnamed;

/**
 * part notes-home: the SDK's shared state as QNWebUrls reads it: the holder of the client config
 * (none until a part installs one, and then the links use their defaults).
 */
public final class SdkManager {
    public static volatile ClientConfigHolder clientConfigHolder;

    private SdkManager() {
    }
}
