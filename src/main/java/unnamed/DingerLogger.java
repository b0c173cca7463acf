/*
 * Static logging helpers that send each message to Logger2 under the fixed TAG, with the caller's
 * tag as a second argument. Each level has a String form and a varargs form that first joins its
 * parts with concat.
 */
package unnamed;

public class DingerLogger {

    public static final String TAG = "Dinger";

    public static boolean isDebugBuild() {
        AppConfig.INSTANCE.getClass();
        return AppConfig.env == AppConfig.Environment.DEBUG;
    }

    public static boolean isTraceEnabled() {
        return false;
    }

    public static String concat(Object... args) {
        // Parts are joined without separators; a null element prints as "null" and a null array
        // yields an empty string, e.g. ("id=", 5, null) gives "id=5null".
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                sb.append(arg);
            }
        }
        return sb.toString();
    }

    public static void logError(String tag, String message) {
        Logger2.error(TAG, tag, message);
    }

    public static void logErrorArgs(String tag, Object... message) {
        logError(tag, concat(message));
    }

    /** The callers' varargs form: the parts are concatenated. */
    public static void logError(String tag, Object... message) {
        logErrorArgs(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Logger2.info(TAG, tag, message);
    }

    public static void logInfoArgs(String tag, Object... message) {
        logInfo(tag, concat(message));
    }

    public static void logDebug(String tag, String message) {
        Logger2.debug(TAG, tag, message);
    }

    public static void logDebugArgs(String tag, Object... message) {
        logDebug(tag, concat(message));
    }

    public static void logVerbose(String tag, String message) {
        Logger2.verbose(TAG, tag, message);
    }

    public static void logVerboseArgs(String tag, Object... message) {
        logVerbose(tag, concat(message));
    }
}
