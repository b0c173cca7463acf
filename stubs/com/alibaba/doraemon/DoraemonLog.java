/*
 * Stand-in for the Doraemon SDK's log (not served): writes to the Android log. The "out" calls
 * are the SDK's always-written log; the short ones follow the running mode, so debug lines are
 * dropped outside Doraemon.MODE_DEBUG.
 */
package com.alibaba.doraemon;

import android.util.Log;

public final class DoraemonLog {
    private DoraemonLog() {
    }

    public static void outLogError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void outLogDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }
}
