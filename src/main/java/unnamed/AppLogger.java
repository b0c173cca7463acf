/*
 * Static logging facade that writes messages to Android logcat and forwards them to up to two
 * pluggable Listener sinks. Each level method checks the shared static flags and listener fields
 * on every call, so a change made through the setters applies to the next message. Logcat output
 * for debug, info and error is gated on debugEnabled, while warn and errorAll always reach logcat.
 * The listeners get the bare message without the LOG_TAG prefix that logcat lines carry.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

public class AppLogger {
    public static final String LOG_TAG = "MoziLog";
    /**
     * Starts true only when Doraemon reports debug running mode; setDebugEnabled can override it
     * at any time.
     */
    public static boolean debugEnabled = Doraemon.getRunningMode() == Doraemon.MODE_DEBUG;
    /**
     * Either listener may be null, and every method checks for null before forwarding, so both can
     * be left unset.
     */
    public static Listener primaryListener = null;
    public static Listener secondaryListener = null;
    /** The conference that is logging now (SdkContext.register sets it; MoziConfSession clears it on release). */
    public static Object currentSession;

    /**
     * Sink for forwarded log lines; implementations receive the caller's tag and the unprefixed
     * message.
     */
    public interface Listener {

        public enum LogLevel {
            Debug,
            Info,
            Warning,
            Error
        }

        void log(LogLevel logLevel, String tag, String msg);
    }

    /**
     * Writes to logcat only in debug mode, then forwards to the primary listener before the
     * secondary one.
     */
    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, LOG_TAG + ": " + message);
        }
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Debug, tag, message);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Debug, tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, LOG_TAG + ": " + message);
        }
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Info, tag, message);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Info, tag, message);
        }
    }

    /**
     * Unlike debug, info and error, the logcat write here is not gated on debugEnabled.
     */
    public static void warn(String tag, String message) {
        Log.w(tag, LOG_TAG + ": " + message);
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Warning, tag, message);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Warning, tag, message);
        }
    }

    /** The error log as the recorder module's Kotlin code calls it. */
    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void error(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, LOG_TAG + ": " + message);
        }
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Error, tag, message);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Error, tag, message);
        }
    }

    /**
     * Appends each stack frame of the throwable on its own line, e.g. message "failed" with two
     * frames becomes "failed\nframe1\nframe2". A null throwable or empty trace leaves the message
     * unchanged.
     */
    public static void errorWithTrace(String tag, String message, Throwable throwable) {
        if (throwable != null) {
            StackTraceElement[] elements = throwable.getStackTrace();
            if (elements != null && elements.length != 0) {
                StringBuilder sb = new StringBuilder(message);
                for (StackTraceElement element : elements) {
                    sb.append("\n");
                    sb.append(element);
                }
                message = sb.toString();
            }
        }

        if (debugEnabled) {
            Log.e(tag, LOG_TAG + ": " + message);
        }
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Error, tag, message);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Error, tag, message);
        }
    }

    /**
     * Returns without logging anything when no objects are given. One object is rendered with
     * String.valueOf, so null becomes "null"; several are concatenated with no separator, e.g.
     * ("a", 1, null) gives "a1null". The logcat write is unconditional and uses " : " after the
     * tag prefix.
     */
    public static void errorAll(final String tag, final Object... objs) {
        String msg = null;

        if (objs == null || objs.length == 0) {
            return;
        } else if (objs.length == 1) {
            msg = String.valueOf(objs[0]);
        } else {
            DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            for (Object arg : objs) {
                ddStringBuilder.append(String.valueOf(arg));
            }
            msg = ddStringBuilder.toString();
        }

        Log.e(tag, LOG_TAG + " : " + msg);
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Error, tag, msg);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Error, tag, msg);
        }
    }

    /**
     * Builds the message the same way as errorAll but only forwards it to the listeners, never to
     * logcat.
     */
    public static void infoAll(final String tag, final Object... objs) {
        String msg = null;

        if (objs == null || objs.length == 0) {
            return;
        } else if (objs.length == 1) {
            msg = String.valueOf(objs[0]);
        } else {
            DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            for (Object arg : objs) {
                ddStringBuilder.append(String.valueOf(arg));
            }
            msg = ddStringBuilder.toString();
        }

        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Info, tag, msg);
        }
        if (secondaryListener != null) {
            secondaryListener.log(Listener.LogLevel.Info, tag, msg);
        }
    }

    /**
     * Routes to the primary listener only; logcat is the fallback when it is null, with no LOG_TAG
     * prefix, and the secondary listener is never called.
     */
    public static void dispatch(Listener.LogLevel logLevel, String tag, String message) {
        if (primaryListener != null) {
            primaryListener.log(logLevel, tag, message);
        } else {
            switch (logLevel) {
                case Debug:
                    Log.d(tag, message);
                    break;

                case Info:
                    Log.i(tag, message);
                    break;

                case Warning:
                    Log.w(tag, message);
                    break;

                case Error:
                    Log.e(tag, message);
                    break;
            }
        }
    }

    /**
     * Does nothing outside debug mode, so neither logcat nor the listeners see the trace then.
     */
    public static void logThrowable(final String tag, final Throwable e) {
        if (debugEnabled) {
            errorWithTrace(tag, "logThrowable: ", e);
        }
    }

    /**
     * The captured frames include getStackTrace and this method itself at the top. Output goes to
     * logcat under LOG_TAG in debug mode and to the primary listener at Info level, but not to the
     * secondary listener.
     */
    public static void dumpCallStack() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : elements) {
            sb.append(element);
            sb.append("\n");
        }

        String info = sb.toString();
        if (debugEnabled) {
            Log.e(LOG_TAG, info);
        }
        if (primaryListener != null) {
            primaryListener.log(Listener.LogLevel.Info, LOG_TAG, info);
        }
    }

    /**
     * Replaces any previous primary listener; passing null turns forwarding to it off.
     */
    public static void setPrimaryListener(Listener listener) {
        primaryListener = listener;
    }

    public static void setSecondaryListener(Listener listener) {
        secondaryListener = listener;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        AppLogger.debugEnabled = debugEnabled;
    }
}
