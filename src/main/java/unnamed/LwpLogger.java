/*
 * Formats and filters the long link's log lines, writing each one to the Android log and to an
 * optional sink. Every public method picks a priority and builds its text through format and
 * tagged, then calls write. write is the single place where the disabled flag and the level
 * threshold are checked. Settings live in volatile static fields, so init, setListener and
 * setDisabled can run on any thread while other threads log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * The long link's log: messages go to the Android log under "LWP" (or the connection's tag) and,
 * when a sink is set, to it too. A level below the configured one is dropped; "tagged" calls take
 * the caller's log context, which prefixes the message.
 */
public class LwpLogger {
    public static final String TAG = "LWP";

    /**
     * Holds an Android priority, not a LogLevel; the INFO default drops VERBOSE and DEBUG lines
     * until init sets another level.
     */
    private static volatile int sLevel = Log.INFO;
    private static volatile boolean sDisabled;
    private static volatile Logger5 sSink;
    private static volatile Executor sExecutor;
    private static volatile Context sContext;
    private static volatile int sCacheDays = 7;
    private static volatile int sCacheDaysOtherProcess = 3;
    private static volatile long sTimeout;

    /** The lowest level written (Constants4.LOG_LEVEL); each maps to the Android log priority. */
    public enum LogLevel {
        /**
         * The Android constants rise from VERBOSE at 2 to ERROR at 6, so write can order the
         * levels with a numeric comparison.
         */
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    protected LwpLogger() {
    }

    public static void init(Context context, Executor ioExecutor, LogLevel level) {
        sContext = context;
        sExecutor = ioExecutor;
        sLevel = level.priority;
    }

    public static void initOtherProcess(Context context, Executor ioExecutor, LogLevel level) {
        init(context, ioExecutor, level);
    }

    public static boolean isDisabled() {
        return sDisabled;
    }

    public static void setDisabled(boolean disabled) {
        // When set, write drops every line, errors included, before either the Android log or the
        // sink sees it.
        sDisabled = disabled;
    }

    public static void setListener(Logger5 sink) {
        sSink = sink;
    }

    public static void setCacheDays(int mainProcessDays, int otherProcessDays) {
        // The two retention counts are stored separately and default to 7 and 3 days.
        sCacheDays = mainProcessDays;
        sCacheDaysOtherProcess = otherProcessDays;
    }

    public static void setTimeout(long timeout) {
        sTimeout = timeout;
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is returned untouched, so a message holding a literal percent
        // sign never reaches String.format.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            // Callers also pass values with no placeholder for them: they are appended.
            StringBuilder builder = new StringBuilder(String.valueOf(format));
            // For example, format("conn %d", "a") throws because "a" is not an integer, and this
            // loop yields "conn %d a".
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }

    private static String tagged(Object context, String message) {
        // A null context leaves the message as it is; context "c1" with message "open" gives "[c1]
        // open".
        return context == null ? message : "[" + context + "] " + message;
    }

    private static void write(int priority, String message, Throwable error) {
        // An info line has priority 4 and passes the default threshold of 4; a WARN level (5)
        // would drop it.
        if (sDisabled || priority < sLevel) {
            return;
        }
        // The stack trace is appended after a newline, so the Android log and the sink receive the
        // same text.
        String text = error == null ? message : message + '\n' + Log.getStackTraceString(error);
        Log.println(priority, TAG, text);
        // Read once into a local, so a concurrent setListener(null) cannot clear it between the
        // check and the call.
        Logger5 sink = sSink;
        if (sink != null && sink.isEnabled()) {
            // Priorities map onto the sink's four levels: ERROR and above, WARN, INFO, and
            // anything lower as DEBUG.
            Logger5.Level2 level = priority >= Log.ERROR ? Logger5.Level2.ERROR
                    : priority == Log.WARN ? Logger5.Level2.WARN
                    : priority == Log.INFO ? Logger5.Level2.INFO : Logger5.Level2.DEBUG;
            sink.log(TAG, text, level, null);
        }
    }

    public static void logInfoMessage(String message) {
        write(Log.INFO, message, null);
    }

    public static void logInfoIfEnabled(String message) {
        // Same as logInfoMessage; the only enabled check is the one inside write.
        write(Log.INFO, message, null);
    }

    public static void logInfoWithThrowable(String message, Throwable error) {
        write(Log.INFO, message, error);
    }

    public static void logInfoFormat(String format, Object... args) {
        write(Log.INFO, format(format, args), null);
    }

    public static void logInfoTagged(Object context, String message) {
        write(Log.INFO, tagged(context, message), null);
    }

    public static void logInfoTaggedFormat(Object context, String format, Object... args) {
        write(Log.INFO, tagged(context, format(format, args)), null);
    }

    public static void info(Object prefix, String format, Object... args) {
        write(Log.INFO, tagged(prefix, format(format, args)), null);
    }

    public static void logWarn(String message) {
        write(Log.WARN, message, null);
    }

    public static void logWarnFormat(String format, Object... args) {
        write(Log.WARN, format(format, args), null);
    }

    public static void logWarnTagged(Object context, String message) {
        write(Log.WARN, tagged(context, message), null);
    }

    public static void logWarnTaggedFormat(Object context, String format, Object... args) {
        write(Log.WARN, tagged(context, format(format, args)), null);
    }

    public static void warn(Object prefix, String format, Object... args) {
        write(Log.WARN, tagged(prefix, format(format, args)), null);
    }

    public static void logError(String message) {
        write(Log.ERROR, message, null);
    }

    public static void logErrorThrowable(String message, Throwable error) {
        write(Log.ERROR, message, error);
    }

    public static void logErrorTagged(Object context, String message) {
        write(Log.ERROR, tagged(context, message), null);
    }

    /**
     * The throwable goes to write, which appends its stack trace after the tagged message.
     */
    public static void logErrorTaggedThrowable(Object context, String message, Throwable error) {
        write(Log.ERROR, tagged(context, message), error);
    }
}
