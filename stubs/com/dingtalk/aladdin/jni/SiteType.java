/*
 * Stand-in (part network) for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni): which site an address serves (undefined, main, upload), by number.
 */
package com.dingtalk.aladdin.jni;

public enum SiteType {
    KUNDEFINESITE(0),
    KMAINSITE(1),
    KUPLOADSITE(2);

    private final int value;

    SiteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
