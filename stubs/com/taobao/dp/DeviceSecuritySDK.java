/*
 * Stand-in for the Taobao device security SDK (com.taobao.dp, native, not served): a plain
 * stand-in that collects no device data: initAsync tells the listener at once that it is done
 * (status 200).
 */
package com.taobao.dp;

import android.content.Context;

import com.taobao.dp.client.IInitResultListener;

public final class DeviceSecuritySDK {
    public static final int STATUS_OK = 200;

    private static volatile DeviceSecuritySDK sInstance;

    private DeviceSecuritySDK() {
    }

    public static DeviceSecuritySDK getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceSecuritySDK.class) {
                if (sInstance == null) {
                    sInstance = new DeviceSecuritySDK();
                }
            }
        }
        return sInstance;
    }

    public void initAsync(String appKey, int environment, String authCode, IInitResultListener listener) {
        if (listener != null) {
            listener.onInitFinished(appKey, STATUS_OK);
        }
    }
}
