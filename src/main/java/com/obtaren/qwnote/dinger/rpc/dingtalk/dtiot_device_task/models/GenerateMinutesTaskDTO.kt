/*
 * Describes a minutes-generation task: the shared DeviceTaskDTO record under field 1, a list of
 * MinutesDTO entries under field 2 and an async flag under field 3, each filled in by decode and
 * left null when its number never arrives.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesDTO
import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 生成纪要任务
 */
class GenerateMinutesTaskDTO : ProtoMessage {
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
     * 纪要数据
     * 协议标识：minutes
     * 数据类型：List<MinutesDTO>
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var minutes: List<MinutesDTO>? = null

    /**
     * 是否异步生成
     * 协议标识：async
     * 数据类型：Boolean
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var async: Boolean? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> deviceTask = value as DeviceTaskDTO
            // The cast checks only that the value is a List, since element types are erased; items
            // that are not MinutesDTO pass here and fail later, when an element is used as a
            // MinutesDTO.
            2 -> minutes = value as List<MinutesDTO>
            3 -> async = value as Boolean
        }
    }
}
