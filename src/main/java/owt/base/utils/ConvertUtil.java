/*
 * Turns loosely typed config and signalling values into primitives. The Object overloads read the
 * value through toString() and trim it. The int, long and float parsers return the default on
 * NumberFormatException instead of throwing.
 */
package owt.base.utils;

/** Lenient conversions of config and signalling values: a null or unparsable value gives the default. */
public final class ConvertUtil {
    private ConvertUtil() {
    }

    public static int convertInteger(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean parseBoolean(Object value) {
        // Only the text "true" in any case, after trimming, gives true: " TRUE " is true, while
        // "1" or "yes" is false.
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    public static float parseFloat(Object value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The number in the text, or the fallback when it is missing or not a number. */
    public static int parseInteger(String value, int fallback) {
        return toIntOrDefault(value, fallback);
    }

    public static int parseInteger(Object value) {
        return toIntOrDefault(value == null ? null : value.toString(), 0);
    }

    public static int toInt(Object value) {
        // A Number is truncated rather than parsed, so 3.9 gives 3, while the string "3.9" fails
        // Integer.parseInt and gives 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return toIntOrDefault(value == null ? null : value.toString(), 0);
    }

    public static int toIntOrDefault(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Trimming lets " 42 " parse as 42; text past the int range, such as "3000000000",
            // throws and yields the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
