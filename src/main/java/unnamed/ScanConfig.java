package unnamed;

/** Scan timing: a long-running scan is restarted every ten seconds. */
public final class ScanConfig {
    private ScanConfig() {
    }

    public static long getRetryIntervalSeconds() {
        return 10L;
    }
}
