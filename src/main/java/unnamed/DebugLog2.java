package unnamed;

/**
 * The conference SDK's debug log (it calls it DebugLog2): lines go to the SDK's AppLogger.
 */
public final class DebugLog2 {
    private DebugLog2() {
    }

    public static void debug(String tag, String message) {
        AppLogger.debug(tag, message);
    }

    public static void log(String tag, String message) {
        AppLogger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        AppLogger.info(tag, message);
    }
}
