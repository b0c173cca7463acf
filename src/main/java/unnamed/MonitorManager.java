package unnamed;

/**
 * The IPC layer's name for the statistics provider.
 */
public final class MonitorManager {
    private MonitorManager() {
    }

    public static StatisticsProvider getInstance() {
        return StatisticsProvider.get();
    }
}
