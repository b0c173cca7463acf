// Stand-in for the Taobao device-security SDK's init listener (not served by any registry).
package com.taobao.dp.client;

public interface IInitResultListener {
    void onInitFinished(String key, int status);
}
