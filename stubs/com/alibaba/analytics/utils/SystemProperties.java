/*
 * Stand-in for the UT analytics SDK's SystemProperties helper (Alibaba SDK, not served): reads an
 * Android system property, or the default where it is unset or unreadable.
 */
package com.alibaba.analytics.utils;

import java.lang.reflect.Method;

public final class SystemProperties {
    private SystemProperties() {
    }

    public static String get(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
