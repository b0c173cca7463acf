package owt.base.utils;

/** The OWT SDK's string checks (part rtc). */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
