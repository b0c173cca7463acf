/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.util;

import com.amap.location.support.bean.location.AmapLocation;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Provider, position, accuracy and fix time of a location, for the logs. */
    public static String getLocationLog(AmapLocation location) {
        if (location == null) {
            return "null";
        }
        return location.getProvider() + "," + location.getLongitude() + "," + location.getLatitude() + ","
                + location.getAccuracy() + "," + location.getLocationUtcTime();
    }

    public static String getSimpleLocationLog(AmapLocation location, String prefix) {
        if (location == null) {
            return prefix + "null";
        }
        return prefix + location.getProvider() + "," + location.getAccuracy() + "," + location.getLocationUtcTime();
    }
}
