/*
 * Stand-in for Alipay quinox's TraceLogger (not served): writes to the Android log.
 */
package com.alipay.mobile.quinox.utils;

import android.util.Log;

public final class TraceLogger {
    private TraceLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
