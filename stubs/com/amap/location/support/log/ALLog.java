/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves (part libs-a). */
package com.amap.location.support.log;

import android.util.Log;

/** The SDK's log: to the ILog set with setLog, else to the Android log. */
public final class ALLog {
    private static volatile ILog log;

    private ALLog() {
    }

    public static void setLog(ILog value) {
        log = value;
    }

    public static void d(String tag, String msg) {
        ILog l = log;
        if (l != null) {
            l.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void d(Throwable t) {
        e("ALLog", t);
    }

    public static void i(String tag, String msg) {
        ILog l = log;
        if (l != null) {
            l.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILog l = log;
        if (l != null) {
            l.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILog l = log;
        if (l != null) {
            l.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, Throwable t) {
        e(tag, Log.getStackTraceString(t));
    }

    public static void s(String tag, String msg) {
        ILog l = log;
        if (l != null) {
            l.s(tag, "", msg);
        } else {
            Log.i(tag, msg);
        }
    }
}
