/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the kind of proxy the engine goes through, by its number.
 */
package com.dingtalk.gaea.jni;

public enum ConfigProxyType {
    NONE,
    HTTP,
    SOCKS4,
    SOCKS5;

    /** The type with this ordinal; an unknown number gives NONE. */
    public static ConfigProxyType forValue(int value) {
        ConfigProxyType[] all = values();
        return value >= 0 && value < all.length ? all[value] : NONE;
    }
}
