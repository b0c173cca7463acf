package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * String helpers of the IPC and trace layers.
 */
public final class StringUtils4 {
    private StringUtils4() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The error's class, message and stack, for a log line. */
    public static String toErrorString(Throwable error) {
        return error == null ? "null" : Log.getStackTraceString(error);
    }
}
