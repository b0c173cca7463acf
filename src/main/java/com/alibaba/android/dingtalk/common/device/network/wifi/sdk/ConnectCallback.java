package com.alibaba.android.dingtalk.common.device.network.wifi.sdk;

import unnamed.WifiErrorEnum;

/** The outcome of one Wi-Fi connect of the device SDK's connectors (WifiConnectorImplV29). */
public interface ConnectCallback {
    void onConnected();

    void onFailed(WifiErrorEnum error);
}
