package com.alibaba.dingtalk.holmes;

import com.alibaba.dingtalk.holmesinterface.HolmesContext;

import org.jetbrains.annotations.Nullable;

/**
 * 提交数据回调
 */
public interface OnSubmitCallback {

    /**
     * 回调接口
     * @param subId 订阅id
     * @param intervalMillis 订阅间隔时间
     * @param code 当前订阅错误码
     * @param filePath 当前订阅文件路径
     * @param fileSize 当前订阅文件大小
     * @param isFinish 是否订阅结束
     * @param ctx 订阅上下文
     * @param isSuccess 当前订阅是否上报成功
     * @param retryTimes 从触发到这次订阅上报间重试的次数
     */
    public void onSubmit(long subId, long intervalMillis, int code, @Nullable String filePath,
                         long fileSize, boolean isFinish, @Nullable HolmesContext ctx, boolean isSuccess, int retryTimes);

}
