/*
 * Stand-in for the Doraemon SDK's gray-release switches (not served): the defaults.
 */
package com.alibaba.doraemon;

public final class GrayUtil {
    private GrayUtil() {
    }

    public static boolean isAppMonitorIntervalDefaultEnable() {
        return true;
    }

    public static int getAppMonitorIntervalMin() {
        return 0;
    }
}
