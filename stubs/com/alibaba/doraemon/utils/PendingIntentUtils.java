/*
 * Stand-in for the Doraemon SDK's PendingIntentUtils (Alibaba SDK, not served): the flags a
 * PendingIntent needs on Android 12 and later, mutable or immutable, added to the given ones.
 */
package com.alibaba.doraemon.utils;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentUtils {
    private PendingIntentUtils() {
    }

    public static int addMutableFlags(int flags, boolean mutable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flags | (mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mutable) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
