/*
 * Each level method goes through one private log step that reads the current logger once: a set
 * logger gets every message as LogType.ALL, otherwise the level is mapped to an android.util.Log
 * priority. The conference-log flag is only stored and returned here; the logging path never reads
 * it.
 */
package owt.base.log;

import android.util.Log;

/**
 * The OWT SDK's log facade: messages go to the Logger the host sets (ConfEngineImpl forwards them
 * to the app's log), or to android.util.Log while none is set.
 */
public final class OwtLog {

    public interface Logger {
        enum LogType { ALL, FIRE_EYE }

        enum LogLevel { Debug, Info, Warning, Error }

        void log(LogType logType, LogLevel logLevel, String tag, String log);
    }

    /**
     * Volatile so that a logger set on one thread is seen by the threads that log, without
     * locking.
     */
    private static volatile Logger logger;
    private static volatile boolean optConfLog;

    private OwtLog() {
    }

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void setOptCofLog(boolean enabled) {
        optConfLog = enabled;
    }

    public static boolean isEnabled() {
        return optConfLog;
    }

    public static void d(String tag, String msg) {
        log(Logger.LogLevel.Debug, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Logger.LogLevel.Info, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Logger.LogLevel.Warning, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Logger.LogLevel.Error, tag, msg);
    }

    public static void logThrowable(String tag, Throwable t) {
        e(tag, Log.getStackTraceString(t));
    }

    private static void log(Logger.LogLevel level, String tag, String msg) {
        // Reading the field once keeps a concurrent setLogger(null) between the check and the call
        // from causing a null call.
        Logger l = logger;
        if (l != null) {
            l.log(Logger.LogType.ALL, level, tag, msg);
            return;
        }
        // Warning maps to Log.WARN, and Error, the only level left, to Log.ERROR.
        int priority = level == Logger.LogLevel.Debug ? Log.DEBUG : level == Logger.LogLevel.Info ? Log.INFO
                : level == Logger.LogLevel.Warning ? Log.WARN : Log.ERROR;
        // String.valueOf hands Log.println the text "null" in place of a null tag or message.
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }
}
