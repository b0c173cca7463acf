package unnamed;

import android.util.Log;

/** The app's logger: each line is tagged with its module and its component. */
public final class Logger2 {
    private Logger2() {
    }

    private static String tag(String module, String component) {
        return module + "/" + component;
    }

    public static void verbose(String module, String component, String message) {
        Log.v(tag(module, component), message);
    }

    public static void debug(String module, String component, String message) {
        Log.d(tag(module, component), message);
    }

    public static void info(String module, String component, String message) {
        Log.i(tag(module, component), message);
    }

    public static void log(String module, String component, String message) {
        Log.i(tag(module, component), message);
    }

    public static void warn(String module, String component, String message) {
        Log.w(tag(module, component), message);
    }

    public static void error(String module, String component, String message) {
        Log.e(tag(module, component), message);
    }

    // part rtc: the OneRTC resolver's log lines (RealtimeMinutesLogger)
    public static void write(String module, String component, String message) {
        Log.i(tag(module, component), message);
    }

    /** Part infra: the levels HolmesManager2.log writes at. */
    public enum Level {
        DEBUG, INFO, WARNING, ERROR
    }
}
