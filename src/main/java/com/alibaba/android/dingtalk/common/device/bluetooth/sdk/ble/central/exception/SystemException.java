package com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception;

/** A GATT operation of the device SDK that the system refused or that failed on the link. */
public class SystemException extends Exception {
    public SystemException(String message) {
        super(message);
    }
}
