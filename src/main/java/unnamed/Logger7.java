package unnamed;

import android.util.Log;

/**
 * The web view module's logger: c/log/info/debug write the ordinary trace, d/warn the rejected or
 * failed steps and error the failures, each under the caller's tag.
 */
public final class Logger7 {
    private Logger7() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
