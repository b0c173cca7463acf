package com.alibaba.dingtalk.holmes;

import org.jetbrains.annotations.Nullable;

/**
 * 调试回调接口
 */
public interface OnDebugCallback {

    /**
     * 调试日志回调
     * @param debugLevel 调试日志级别
     * @param log 日志内容
     */
    void onCallback(int debugLevel, @Nullable String log);

}
