package unnamed;

import android.util.Log;

/**
 * The app's log: a message made of parts is joined before it goes to the Android log.
 */
public final class AppLog {
    private AppLog() {
    }

    public static boolean isDebugBuild() {
        return BuildConfig.DEBUG_ENABLED;
    }

    private static String join(Object... parts) {
        if (parts == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static void logError(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void logWarning(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void logInfo(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logDebug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void logVerbose(String tag, Object... parts) {
        Log.v(tag, join(parts));
    }

    public static void logMessage(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }
}
