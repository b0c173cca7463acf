/*
 * Carries the input for creating an RTC translate task. It holds the account type and id, a
 * request id, a device id, and two string-to-string maps for task attributes and device
 * attributes, under proto field numbers 1 to 6.
 */
package com.obtaren.qwnote.dinger.realtime;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ImmutableMarker;
import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

public final class CreateRtcTranslateTaskRequestModel implements ProtoMessage {

    /**
     * 租户账号类型
     */
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    public Integer accountType;

    /**
     * 租户账号id
     */
    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    public String accountId;

    /**
     * 子账号id
     */
    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    public String requestId ;

    /**
     * 设备在生态中的id
     */
    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    public Long deviceId;

    /**
     * 任务属性信息
     */
    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    public Map<String,String> attributes;

    /**
     * 设备属性信息
     */
    @ProtoField(6)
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
