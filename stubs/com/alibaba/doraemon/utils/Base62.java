/*
 * Stand-in for the Doraemon SDK's Base62 helper (not served): a non-negative number written in
 * the digits 0-9, a-z, A-Z, most significant first (0 is "0").
 */
package com.alibaba.doraemon.utils;

public final class Base62 {
    private static final char[] DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private Base62() {
    }

    public static String encode(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("negative value " + value);
        }
        StringBuilder out = new StringBuilder();
        do {
            out.append(DIGITS[(int) (value % 62)]);
            value /= 62;
        } while (value > 0);
        return out.reverse().toString();
    }
}
