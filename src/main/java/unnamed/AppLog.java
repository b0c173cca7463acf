package unnamed;

/**
 * The device module's log facade: the name the BLE, scan and sync code logs through. The levels are
 * DingerLogger's (fixed "Dinger" module tag, caller's tag second); i and log are the info level,
 * logMessage the debug level, and the varargs forms concatenate their parts.
 */
public class AppLog extends DingerLogger {

    public static void i(String tag, String message) {
        logInfo(tag, message);
    }

    public static void log(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logMessage(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Logger2.warn(TAG, tag, message);
    }

    public static void logInfo(String tag, Object... parts) {
        logInfo(tag, concat(parts));
    }

    public static void logDebug(String tag, Object... parts) {
        logDebug(tag, concat(parts));
    }

    public static void logVerbose(String tag, Object... parts) {
        logVerbose(tag, concat(parts));
    }
}
