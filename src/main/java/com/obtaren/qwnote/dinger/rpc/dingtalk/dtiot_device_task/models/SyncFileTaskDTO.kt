/*
 * Describes a file-sync task as the shared DeviceTaskDTO record plus a keep-alive period in
 * seconds, set by decode from field numbers 1 and 2. These first two fields have the same names
 * and numbers as in RecordTaskDTO.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 同步文件任务
 */
class SyncFileTaskDTO : ProtoMessage {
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

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> deviceTask = value as DeviceTaskDTO
            // The period must arrive as a Long, and any number other than 1 or 2 is ignored.
            2 -> keepAlivePeriodSecond = value as Long
        }
    }
}
