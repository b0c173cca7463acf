/*
 * Turns boxed values, loose objects and strings into primitives. On null, wrong types or bad text
 * it returns a default value instead of throwing.
 */
package unnamed;

public class ConvertUtil2 {

    /**
     * Log tag used when toFloatOrDefault fails to parse.
     */
    public static final String TAG = "ConvertUtil";

    public static boolean toBoolean(Boolean value) {
        return toBooleanOrDefault(value, false);
    }

    public static boolean toBooleanOrDefault(Boolean value, boolean defaultValue) {
        // Null yields the default value; any other value is auto-unboxed.
        return value == null ? defaultValue : value;
    }

    public static double toDouble(Double value) {
        return toDoubleOrDefault(value, 0D);
    }

    public static double toDoubleOrDefault(Double value, double defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int toInt(Integer value) {
        return toIntOrDefault(value, 0);
    }

    public static int toIntOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long toLong(Long value) {
        return toLongOrDefault(value, 0L);
    }

    public static long toLongOrDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Strings "true" or "1" (any case), Integer 1, and Boolean true give true. Everything else
     * gives false, including null, Long 1 and "yes".
     */
    public static boolean toBooleanLoose(Object value) {
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equalsIgnoreCase((String) value);
        } else if (value instanceof Integer) {
            return 1 == (Integer) value;
        }  else if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }

    /**
     * Only Float and String inputs are converted. A Double such as 1.5 falls through to the
     * default, as does null.
     */
    public static float toFloatOrDefault(Object value, float defaultValue) {
        if (value instanceof Float) {
            return (Float) value;
        }

        if (value instanceof String) {
            try {
                return Float.parseFloat((String) value);
            } catch (Exception e) {
                // Text such as "abc" is logged with TAG and then falls through to the default
                // value.
                AppLogger.logThrowable(TAG, e);
            }
        }
        return defaultValue;
    }

    public static int parseInt(String num) {
        return parseIntOrDefault(num, 0);
    }

    /**
     * Empty input, as judged by StringUtils9.isEmpty, yields the default without parsing.
     */
    public static int parseIntOrDefault(String num, int defaultValue) {
        if (StringUtils9.isEmpty(num)) {
            return defaultValue;
        }
        try {
            // Non-numeric text like "12a" and out-of-range text like "3000000000" both throw here
            // and return the default value.
            return Integer.parseInt(num);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static long parseLong(String num) {
        return parseLongOrDefault(num, 0);
    }

    public static long parseLongOrDefault(String num, long defaultValue) {
        if (StringUtils9.isEmpty(num)) {
            return defaultValue;
        }
        try {
            // Same rules as parseIntOrDefault, but over the long range, and a failure also prints
            // the stack trace.
            return Long.parseLong(num);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }

    }
}
