/*
 * Request for changing a device task's state. It identifies the task by taskId and account, and
 * carries the new state and state code, String-to-String update parameters, a request id, a
 * timestamp and extra attributes, which decode fills from numbers 1 to 9. Unlike DeviceTaskDTO, it
 * has no device id or time range.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 更新设备任务状态的请求
 */
class UpdateDeviceTaskRequestModel : ProtoMessage {
    /**
     * 任务唯一标识
     * 数据类型：String
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var taskId: String? = null

    /**
     * 用户的帐号类型
     * 数据类型：Integer
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var accountType: Int? = null

    /**
     * 帐号 id
     * 数据类型：String
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var accountId: String? = null

    /**
     * 任务状态
     * 数据类型：Integer
     */
    @ProtoField(4)
    @ImmutableMarker
    @JvmField
    var state: Int? = null

    /**
     * 任务状态码
     * 数据类型：Integer
     */
    @ProtoField(5)
    @ImmutableMarker
    @JvmField
    var stateCode: Int? = null

    /**
     * 与任务状态相关的更新参数
     * 数据类型：Map<String, String>
     */
    @ProtoField(6)
    @ImmutableMarker
    @JvmField
    var updateParams: Map<String, String>? = null

    /**
     * 请求 ID
     * 数据类型：String
     */
    @ProtoField(7)
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    /**
     * 时间戳
     * 数据类型：Long
     */
    @ProtoField(8)
    @ImmutableMarker
    @JvmField
    var timestamp: Long? = null

    /**
     * 扩展属性
     * 数据类型：Map<String, String>
     */
    @ProtoField(9)
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    /**
     * The numbering follows this class's annotations, not DeviceTaskDTO's: state is 4 here but 6
     * there, so values copied between the two must be matched by name.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> taskId = value as String
            2 -> accountType = value as Int
            3 -> accountId = value as String
            4 -> state = value as Int
            5 -> stateCode = value as Int
            // updateParams and attributes are separate maps under numbers 6 and 9. Each cast
            // checks only for a Map, so keys or values that are not Strings cause a failure later,
            // when they are read.
            6 -> updateParams = value as Map<String, String>
            7 -> requestId = value as String
            // timestamp must be a Long, and an Int value throws ClassCastException.
            8 -> timestamp = value as Long
            9 -> attributes = value as Map<String, String>
        }
    }
}
