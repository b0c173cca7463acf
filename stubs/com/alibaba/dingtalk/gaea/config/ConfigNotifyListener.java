/*
 * Stand-in for the Gaea config library's subscription listener (Alibaba SDK, not served).
 */
package com.alibaba.dingtalk.gaea.config;

public interface ConfigNotifyListener {
    void onNotify(String module, String key);
}
