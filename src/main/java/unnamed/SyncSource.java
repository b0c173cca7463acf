package unnamed;

/**
 * Why files are synced from the recorder: automatically after connecting, because the user asked,
 * or to generate minutes from them.
 */
public enum SyncSource {
    AUTOMATIC,
    MANUAL,
    GENERATE_MINUTES
}
