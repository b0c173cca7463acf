/*
 * Small helpers for Long values and a constant false.
 */
package unnamed;

public class LongUtils {
    public static long unboxOrZero(Long l) {
        // Null maps to 0, e.g. unboxOrZero(null) returns 0 and unboxOrZero(7L) returns 7.
        return l == null ? 0L : l;
    }

    public static boolean alwaysFalse() {
        return false;
    }
}
