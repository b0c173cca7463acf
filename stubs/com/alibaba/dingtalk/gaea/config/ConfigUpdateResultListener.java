/*
 * Stand-in for the Gaea config library's update result listener (Alibaba SDK, not served).
 */
package com.alibaba.dingtalk.gaea.config;

public interface ConfigUpdateResultListener {
    void onResult(boolean success, String message);
}
