package unnamed;

/**
 * The long link's window and thread limits as the host sets them (LwpManager2.setWindowSize,
 * setThreadLimits), stored as given.
 */
public final class LwpLimits {
    public static int minWindowSize;
    public static int maxWindowSize;
    public static int coreThreads;
    public static int maxThreads;

    private LwpLimits() {
    }
}
