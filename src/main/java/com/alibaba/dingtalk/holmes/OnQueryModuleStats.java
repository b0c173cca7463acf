package com.alibaba.dingtalk.holmes;

import org.jetbrains.annotations.Nullable;

/**
 * 查询模块回调
 */
public interface OnQueryModuleStats {

    /**
     * 查询模块service回调
     * @param encodeString 查询结果
     */
    void onQueryModuleStats(@Nullable String encodeString);

}
