package com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception;

/** A GATT operation of the device SDK that got no answer within its timeout. */
public class TimeoutException extends Exception {
    public TimeoutException(String message) {
        super(message);
    }
}
