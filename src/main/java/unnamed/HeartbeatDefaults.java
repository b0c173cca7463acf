package unnamed;

/**
 * The heartbeat's default background intervals, in milliseconds.
 */
public final class HeartbeatDefaults {
    /** Used while no interval config is loaded. */
    public static final int DEFAULT_INTERVAL = 270000;
    /** The interval of the first successful heartbeats. */
    public static final int BASE_INTERVAL = 180000;
    /** The interval once the base interval has proven itself; it moves by STEP. */
    public static final int MAX_INTERVAL = 270000;
    public static final int STEP = 30000;
    /** The background interval never grows past this. */
    public static final int CEILING = 570000;

    private HeartbeatDefaults() {
    }
}
