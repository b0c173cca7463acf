package owt.base.utils;

/** The OWT SDK's string checks. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
