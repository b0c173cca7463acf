// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the engine's log,
// written to android.util.Log.
package org.webrtc.mozi;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static volatile Severity minSeverity = Severity.LS_VERBOSE;

    /** Messages below this severity are dropped; LS_NONE drops all. */
    public static void enableLogToDebugOutput(Severity severity) {
        minSeverity = severity;
    }

    private static boolean loggable(Severity severity) {
        return severity.ordinal() >= minSeverity.ordinal() && minSeverity != Severity.LS_NONE;
    }

    public static void d(String tag, String message) {
        if (loggable(Severity.LS_VERBOSE)) Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        if (loggable(Severity.LS_INFO)) Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (loggable(Severity.LS_WARNING)) Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        if (loggable(Severity.LS_ERROR)) Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
