package com.alibaba.dingtalk.holmes;

import org.jetbrains.annotations.Nullable;

/**
 * 查询日志文件回调接口
 */
public interface OnQueryLogFilesInfo {

    /**
     * 查询日志文件回调
     * @param logFiles 日志文件信息
     */
    void onQueryLogFilesInfo(@Nullable String logFiles);

}
