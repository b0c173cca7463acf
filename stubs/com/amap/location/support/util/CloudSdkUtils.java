/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.util;

import java.util.HashMap;
import java.util.Map;

/** Counts the SDK's events by name, for its statistics. */
public final class CloudSdkUtils {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private CloudSdkUtils() {
    }

    public static synchronized void addCount(String key) {
        Integer n = COUNTS.get(key);
        COUNTS.put(key, n == null ? 1 : n + 1);
    }
}
