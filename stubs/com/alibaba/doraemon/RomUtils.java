/*
 * Stand-in for the Doraemon SDK's ROM checks (not served): read from android.os.Build.
 */
package com.alibaba.doraemon;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomiRom() {
        return is("Xiaomi");
    }

    public static boolean isRedmiRom() {
        return is("Redmi");
    }

    public static boolean isVivoRom() {
        return is("vivo");
    }
}
