/*
 * Stand-in for the Doraemon SDK's AppUtil (Alibaba SDK, not served): whether the app is in the
 * background, from the process's own importance.
 */
package com.alibaba.doraemon.utils;

import android.app.ActivityManager;

public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isAppBackgroundCompat() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
