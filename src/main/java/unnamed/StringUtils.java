/*
 * Static text helpers built on Android's TextUtils and Log: null-tolerant emptiness, blankness and
 * equality checks, joining of any number of values into one string, and stack-trace text for log
 * lines.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * The project's string helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence value) {
        // Null counts as blank; trim() removes leading and trailing characters up to U+0020, so "
        // \t\n" is blank as well.
        return value == null || value.toString().trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String getAppendString(Object... parts) {
        StringBuilder builder = new StringBuilder();
        // A null array, as from a call passing (Object[]) null, gives "" instead of failing; null
        // elements are appended as "null".
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static String concat(Object... parts) {
        return getAppendString(parts);
    }

    /**
     * Same path as concat, so no separator is added: join("a", 1, null) gives "a1null".
     */
    public static String join(Object... parts) {
        return getAppendString(parts);
    }

    public static String getStackTrace(Throwable error) {
        return Log.getStackTraceString(error);
    }

    /** The error's class, message and stack, for a log line; "null" for no error. */
    public static String toErrorString(Throwable error) {
        return error == null ? "null" : Log.getStackTraceString(error);
    }

    /** The value, or the fallback when it is null or empty. */
    public static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
