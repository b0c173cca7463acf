/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the device's network kind.
 */
package com.dingtalk.aladdin.jni;

public enum NetworkTypeOpen {
    KUNKNOWNNETWORK(0),
    KNONETWORK(1),
    KWIFI(2),
    K2G(3),
    K3G(4),
    K4G(5),
    K5G(6);

    private final int value;

    NetworkTypeOpen(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
