/*
 * Describes a created RTC translate task: the device task, the conference creation result, the
 * task id, and a keep-alive period in seconds. decode sets each of these from proto fields 1 to 4,
 * and moziConfCreateResultDTO nests the conference data shown in MoziConfCreateResultDTO.
 */
package com.obtaren.qwnote.dinger.realtime;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.DeviceTaskDTO;

import unnamed.ProtoField;
import unnamed.ImmutableMarker;
import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

public final class RtcTranslateTaskDTO implements ProtoMessage {

    /**
     * 设备任务信息
     */
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    public DeviceTaskDTO deviceTask ;


    /**
     * 会议创建结果
     */
    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    public MoziConfCreateResultDTO moziConfCreateResultDTO;

    /**
     * rtc翻译任务id
     */
    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    public Long rtcTranslateTaskId;

    /**
     * 数据保活时间 单位秒
     */
    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    public Long keepAlivePeriodSecond    ;

    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {
        // Works like the other decode methods: the field number selects the field, and the value
        // is cast to its type. For example, decode(4, 30L) sets keepAlivePeriodSecond to 30
        // seconds, while decode(4, 30) with an Integer throws ClassCastException.
        switch (id) {
            case 1:
                this.deviceTask = (DeviceTaskDTO) value;
                return;
            case 2:
                this.moziConfCreateResultDTO = (MoziConfCreateResultDTO) value;
                return;
            case 3:
                this.rtcTranslateTaskId = (Long) value;
                return;
            case 4:
                this.keepAlivePeriodSecond = (Long) value;
                return;
            // Unknown field numbers are dropped without changing any field.
            default:
                return;
        }
    }


}
