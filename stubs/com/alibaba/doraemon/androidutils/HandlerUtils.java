/*
 * Stand-in for the Doraemon SDK's handler helpers (not served): whether the caller runs on the
 * main (UI) thread.
 */
package com.alibaba.doraemon.androidutils;

import android.os.Looper;

public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
