/*
 * Stand-in for the Gaea config library's change listener (Alibaba SDK, not served).
 */
package com.alibaba.dingtalk.gaea.config;

public interface ConfigChangeListener {
    void onConfigChanged(String module, String key, String value);
}
