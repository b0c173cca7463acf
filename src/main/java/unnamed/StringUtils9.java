/*
 * Pure aliases: every method forwards to StringUtils, so any change there carries through here
 * unchanged.
 */
package unnamed;

/**
 * The conference SDK's string helpers (it calls them StringUtils9): the project's StringUtils
 * under the SDK's extra names.
 */
public final class StringUtils9 {
    private StringUtils9() {
    }

    public static String concat(Object... parts) {
        return StringUtils.concat(parts);
    }

    public static String join(Object... parts) {
        // concat and join both end in StringUtils.getAppendString and give identical results, with
        // no separator.
        return StringUtils.join(parts);
    }

    public static boolean isEmpty(CharSequence value) {
        return StringUtils.isEmpty(value);
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        // Same check as isEmpty: true for null or a zero-length value.
        return StringUtils.isEmpty(value);
    }

    public static boolean isBlank(CharSequence value) {
        return StringUtils.isBlank(value);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // isEqual, equals, equalsSafe and isSame all reach TextUtils.equals, which is true for two
        // nulls and compares the characters otherwise, so a String and a StringBuilder holding the
        // same text are equal.
        return StringUtils.isEqual(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return StringUtils.isEqual(a, b);
    }

    public static boolean equalsSafe(CharSequence a, CharSequence b) {
        return StringUtils.isEqual(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return StringUtils.isEqual(a, b);
    }
}
