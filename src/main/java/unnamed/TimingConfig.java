package unnamed;

/** Times of the long link's push handling. */
public final class TimingConfig {
    /** A push after this long without inbound traffic holds the push lock while it is handled. */
    public static final long IDLE_THRESHOLD_MS = 30000L;

    private TimingConfig() {
    }
}
