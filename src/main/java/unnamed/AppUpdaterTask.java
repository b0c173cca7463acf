package unnamed;

/**
 * The update check AppUpdater.checkUpdate2 queues on the updater's thread: it starts the data
 * source's check; a data source that failed to set up is logged, not thrown on that thread.
 */
public final class AppUpdaterTask implements Runnable {
    public AppUpdaterTask(int marker) {
    }

    @Override
    public void run() {
        try {
            AppUpdater.startUpdate2();
        } catch (IllegalStateException e) {
            Logger2.error("app", "AppUpdater", "Update check not started: " + e.getMessage());
        }
    }
}
