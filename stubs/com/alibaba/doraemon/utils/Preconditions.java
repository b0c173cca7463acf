/*
 * Stand-in for the Doraemon SDK's Preconditions (Alibaba SDK, not served): argument checks that
 * throw IllegalArgumentException (part infra).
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
}
