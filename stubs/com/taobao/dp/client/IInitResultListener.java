/*
 * Stand-in for the Taobao device security SDK's init listener (com.taobao.dp, not served): told
 * when DeviceSecuritySDK.initAsync has finished.
 */
package com.taobao.dp.client;

public interface IInitResultListener {
    void onInitFinished(String key, int status);
}
