package unnamed;

import android.util.Log;

/**
 * The app's logger: each line is tagged with its module and its component, and goes to the Android
 * log and to the Holmes trace log (HolmesManager2.log, at this logger's Level; dropped while
 * Holmes is off).
 */
public final class Logger2 {
    private Logger2() {
    }

    private static String tag(String module, String component) {
        return module + "/" + component;
    }

    public static void verbose(String module, String component, String message) {
        Log.v(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.DEBUG);
    }

    public static void debug(String module, String component, String message) {
        Log.d(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.DEBUG);
    }

    public static void info(String module, String component, String message) {
        Log.i(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.INFO);
    }

    public static void log(String module, String component, String message) {
        Log.i(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.INFO);
    }

    public static void warn(String module, String component, String message) {
        Log.w(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.WARNING);
    }

    public static void error(String module, String component, String message) {
        Log.e(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.ERROR);
    }

    // The OneRTC resolver's log lines (RealtimeMinutesLogger)
    public static void write(String module, String component, String message) {
        Log.i(tag(module, component), message);
        HolmesManager2.log(tag(module, component), message, null, Level.INFO);
    }

    /** The levels HolmesManager2.log writes at. */
    public enum Level {
        DEBUG, INFO, WARNING, ERROR
    }
}
