// Stand-in for the Taobao device-security SDK (native, not served by any registry): a plain
// stand-in; initAsync reports success to its listener and nothing else happens.
package com.taobao.dp;

import android.content.Context;

import com.taobao.dp.client.IInitResultListener;

public final class DeviceSecuritySDK {
    private static volatile DeviceSecuritySDK instance;

    private DeviceSecuritySDK() {
    }

    public static DeviceSecuritySDK getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceSecuritySDK.class) {
                if (instance == null) {
                    instance = new DeviceSecuritySDK();
                }
            }
        }
        return instance;
    }

    public void initAsync(String appKey, int env, Object extra, IInitResultListener listener) {
        if (listener != null) {
            listener.onInitFinished(appKey, 200);
        }
    }
}
