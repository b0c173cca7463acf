package com.obtaren.qwnote.dinger.realtime;

import java.util.Map;

import unnamed.FieldIndex;
import unnamed.ImmutableMarker;
import unnamed.IndexedDecodable;
import org.jetbrains.annotations.Nullable;

/**
 * All six fields are nullable and boxed, so an absent deviceId or accountType is null rather than
 * 0. decode has an empty body, so fields keep only what is assigned directly.
 */
public final class CreateRtcTranslateTaskRequestModel implements IndexedDecodable {

    /**
     * 租户账号类型
     */
    @FieldIndex(1)
    @Nullable
    @ImmutableMarker
    public Integer accountType;

    /**
     * 租户账号id
     */
    @FieldIndex(2)
    @Nullable
    @ImmutableMarker
    public String accountId;

    /**
     * 子账号id
     */
    @FieldIndex(3)
    @Nullable
    @ImmutableMarker
    public String requestId ;

    /**
     * 设备在生态中的id
     */
    @FieldIndex(4)
    @Nullable
    @ImmutableMarker
    public Long deviceId;

    /**
     * 任务属性信息
     */
    @FieldIndex(5)
    @Nullable
    @ImmutableMarker
    public Map<String,String> attributes;

    /**
     * 设备属性信息
     */
    @FieldIndex(6)
    @Nullable
    @ImmutableMarker
    public Map<String,String> deviceSpecAttributes;
    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {
    }


}
