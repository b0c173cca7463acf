/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): which IP versions the device's network offers.
 */
package com.dingtalk.aladdin.jni;

public enum LocalIPStackTypeOpen {
    KUNKNOWN(0),
    KIPV4(1),
    KIPV6(2),
    KDUAL(3);

    private final int value;

    LocalIPStackTypeOpen(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
