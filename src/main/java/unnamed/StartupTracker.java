package unnamed;

/**
 * Which process started the long link (LwpManager sets it on each initialize path).
 */
public final class StartupTracker {
    public static volatile boolean mainProcess;

    private StartupTracker() {
    }

    public static void setMainProcess(boolean isMainProcess) {
        mainProcess = isMainProcess;
    }
}
