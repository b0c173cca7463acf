/*
 * Builds the result objects that the Bluetooth calls return, each wrapping a fastjson JSONObject.
 * A failure stores a numeric code under "error" and the same text under both "message" and
 * "errorMessage". A success stores only "success": true. ErrorCode2 pairs a code with its text,
 * and the predefined constants below are turned into failures through failWith. put adds further
 * fields to either kind of result and can be chained.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.bt;

import com.alibaba.fastjson.JSONObject;

public class BluetoothResult {
    public JSONObject data = new JSONObject();

    /**
     * Plain holder of a code and its message; create is the only place the constants below set
     * both fields.
     */
    public static class ErrorCode2 {
        public int code;
        public String message;

        public static ErrorCode2 create(int code, String message) {
            ErrorCode2 errorCode = new ErrorCode2();
            errorCode.code = code;
            errorCode.message = message;
            return errorCode;
        }
    }

    /**
     * Codes are not unique: 3 is shared by PAIR_FAILED, CANCEL_PAIR_FAILED and UNKNOWN_ERROR, and
     * 4 by BLUETOOTH_NOT_AUTHORIZED and DEVICE_DISCONNECTED, so callers must compare messages or
     * constant identity to tell them apart.
     */
    public static final ErrorCode2 DEVICE_NOT_FOUND = ErrorCode2.create(10002, "device no found");
    public static final ErrorCode2 LOCATION_PERMISSION_DISABLED = ErrorCode2.create(10019, "位置权限未开启");

    public static final ErrorCode2 BLUETOOTH_NOT_AUTHORIZED = ErrorCode2.create(4, "设备蓝牙未授权");
    public static final ErrorCode2 SOCKET_EXISTED = ErrorCode2.create(60001, "socket existed");
    public static final ErrorCode2 SOCKET_NOT_EXISTED = ErrorCode2.create(60002, "socket no existed or socket has closed");
    public static final ErrorCode2 DEVICE_NOT_CLASSIC = ErrorCode2.create(60003, "device is not classic");


    public static final ErrorCode2 OPERATION_TIMEOUT = ErrorCode2.create(60005, "operation timeout");
    public static final ErrorCode2 DEVICE_BOND_FAILED = ErrorCode2.create(60006, "device boned failed");
    public static final ErrorCode2 SOCKET_READ_FAILED = ErrorCode2.create(60007, "socket might closed or timeout, read ret: -1");
    public static final ErrorCode2 WRITE_FAILED = ErrorCode2.create(60009, "write failed");
    public static final ErrorCode2 UNKNOWN_SOCKET_PARAM = ErrorCode2.create(600010, "unknown socket param! please check socket param");
    public static final ErrorCode2 ILLEGAL_DEVICE_ADDRESS = ErrorCode2.create(600011, "illegal device address");
    public static final ErrorCode2 SOCKET_NOT_CONNECTED = ErrorCode2.create(60012, "socket not connected yet !");
    public static final ErrorCode2 DEVICE_MUST_PAIR = ErrorCode2.create(600013, "device must pair before connect");

    public static final ErrorCode2 SERVER_SOCKET_INTERRUPTED = ErrorCode2.create(1, "server socket has interrupted");
    public static final ErrorCode2 SOCKET_CLOSED_BY_API = ErrorCode2.create(2, "socket closed by api");
    public static final ErrorCode2 PAIR_FAILED = ErrorCode2.create(3, "pair failed! ");
    public static final ErrorCode2 CANCEL_PAIR_FAILED = ErrorCode2.create(3, "cancel pair failed! ");
    public static final ErrorCode2 DEVICE_DISCONNECTED = ErrorCode2.create(4, "device disconnected!");
    public static final ErrorCode2 UNKNOWN_ERROR = ErrorCode2.create(3, "unknown error!");

    /**
     * The message is written twice, so readers of either "message" or "errorMessage" get the same
     * text; no "success" key is set, so a failure is recognised by the presence of "error".
     */
    public static BluetoothResult fail(int code, String message){
        BluetoothResult result = new BluetoothResult();
        result.data.put("error", code);
        result.data.put("message", message);
        result.data.put("errorMessage", message);
        return result;
    }

    /**
     * Shortcut that unpacks a predefined ErrorCode2, e.g. failWith(SOCKET_EXISTED) gives
     * {"error":60001,"message":"socket existed","errorMessage":"socket existed"}.
     */
    public static BluetoothResult failWith(ErrorCode2 code) {
        return fail(code.code, code.message);
    }

    public static BluetoothResult success() {
        BluetoothResult result = new BluetoothResult();
        result.data.put("success", true);
        return result;
    }

    /**
     * Returns this, so calls chain, e.g. success().put("x", 1) yields {"success":true,"x":1}; an
     * existing key such as "error" is overwritten.
     */
    public BluetoothResult put(String key, Object value){
        this.data.put(key, value);
        return this;
    }

    /**
     * Returns the field itself, so changes made by the caller show up in this result.
     */
    public JSONObject getData() {
        return data;
    }
}
