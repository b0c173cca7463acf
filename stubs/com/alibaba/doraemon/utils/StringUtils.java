/*
 * Stand-in for the Doraemon SDK's StringUtils (not served): joining and blank checks.
 */
package com.alibaba.doraemon.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static String getAppendString(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().length() == 0;
    }
}
