package com.alibaba.dingtalk.holmes;

import unnamed.Nullable3;

/**
 * 调试回调接口
 */
public interface OnDebugCallback {

    /**
     * 调试日志回调
     * @param debugLevel 调试日志级别
     * @param log 日志内容
     */
    void onCallback(int debugLevel, @Nullable3 String log);

}
