/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.util;

/** Packs two ints into a long (high, low) and back. */
public final class DataTypeUtils {
    private DataTypeUtils() {
    }

    public static long getLong(int high, int low) {
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }

    /** {high, low} of the long. */
    public static int[] parseInt(long value) {
        return new int[] {(int) (value >>> 32), (int) value};
    }
}
