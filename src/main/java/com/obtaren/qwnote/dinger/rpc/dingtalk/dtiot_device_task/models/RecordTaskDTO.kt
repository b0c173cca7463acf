/*
 * Describes a recording task: the shared DeviceTaskDTO record, a keep-alive period in seconds, a
 * real-time speech recognition flag and a LocationDTO, each set by decode from field numbers 1 to
 * 4. Nested messages must arrive as built objects, because decode only casts and stores them.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 录音任务信息
 */
class RecordTaskDTO : ProtoMessage {
    /**
     * 设备任务信息
     * 协议标识：deviceTask
     * 数据类型：DeviceTaskDTO
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var deviceTask: DeviceTaskDTO? = null

    /**
     * 保活周期，单位：秒
     * 协议标识：keepAlivePeriodSecond
     * 数据类型：Long
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var keepAlivePeriodSecond: Long? = null

    /**
     * 是否开启实时语音识别
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var realTimeAsr: Boolean? = null

    /**
     * 定位地址信息
     */
    @ProtoField(4)
    @ImmutableMarker
    @JvmField
    var location: LocationDTO? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> deviceTask = value as DeviceTaskDTO
            // The period is in seconds, so a value of 30 means 30 seconds and has to become 30000
            // before use with a millisecond timer.
            2 -> keepAlivePeriodSecond = value as Long
            3 -> realTimeAsr = value as Boolean
            // location must already be a LocationDTO instance, and a null value throws here rather
            // than leaving the field null.
            4 -> location = value as LocationDTO
        }
    }
}
