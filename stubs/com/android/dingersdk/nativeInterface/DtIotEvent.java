// Stand-in for the recorder vendor's native SDK (libDingerAudioTools): events the Java side reports.
package com.android.dingersdk.nativeInterface;

public enum DtIotEvent {
    BleConnect(1),
    BleDisconnect(2);

    private final int value;

    DtIotEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
