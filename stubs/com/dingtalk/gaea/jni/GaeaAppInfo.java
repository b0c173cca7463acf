/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the device id and app key the engine registers with.
 */
package com.dingtalk.gaea.jni;

public class GaeaAppInfo {
    public final String deviceId;
    public final String appKey;

    public GaeaAppInfo(String deviceId, String appKey) {
        this.deviceId = deviceId;
        this.appKey = appKey;
    }
}
