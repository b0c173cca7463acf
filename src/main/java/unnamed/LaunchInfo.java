package unnamed;

/**
 * When this process was started.
 */
public final class LaunchInfo {
    private final long startTime;

    public LaunchInfo(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
