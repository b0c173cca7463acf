/*
 * Stand-in for the Doraemon SDK's Preconditions (Alibaba SDK, not served): argument checks that
 * throw IllegalArgumentException, and a null check that throws NullPointerException.
 */
package com.alibaba.doraemon.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
