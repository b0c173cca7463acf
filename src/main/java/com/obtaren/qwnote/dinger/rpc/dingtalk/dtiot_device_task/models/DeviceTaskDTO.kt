/*
 * Holds one device task record as nullable fields, each tagged with a protocol field number, and
 * fills them in through decode, which takes a field number and an already-typed value and stores
 * it. Every field starts as null and stays null until decode receives its number, so readers must
 * treat each one as optional. The same record is nested as deviceTask in the record, sync, upload,
 * upgrade and minutes task types of this package, so changing its field numbers affects all of
 * them.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 设备任务信息, 包括任务 id、任务细节等的数据结构定义
 */
class DeviceTaskDTO : ProtoMessage {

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
     * 协议标识：accountType
     * 数据类型：Integer
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var accountType: Int? = null

    /**
     * 帐号 id
     * 协议标识：accountId
     * 数据类型：String
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var accountId: String? = null

    /**
     * 端上设备 ID
     * 协议标识：deviceId
     * 数据类型：Long
     */
    @ProtoField(4)
    @ImmutableMarker
    @JvmField
    var deviceId: Long? = null

    /**
     * 任务类型
     * 协议标识：taskType
     * 数据类型：Integer
     */
    @ProtoField(5)
    @ImmutableMarker
    @JvmField
    var taskType: Int? = null

    /**
     * 任务状态
     * 协议标识：state
     * 数据类型：Integer
     */
    @ProtoField(6)
    @ImmutableMarker
    @JvmField
    var state: Int? = null

    /**
     * 任务状态码
     * 协议标识：stateCode
     * 数据类型：Integer
     */
    @ProtoField(7)
    @ImmutableMarker
    @JvmField
    var stateCode: Int? = null

    /**
     * 任务开始时间戳
     * 协议标识：startTime
     * 数据类型：Long
     */
    @ProtoField(8)
    @ImmutableMarker
    @JvmField
    var startTime: Long? = null

    /**
     * 任务最后更新时间
     * 协议标识：updateTime
     * 数据类型：Long
     */
    @ProtoField(9)
    @ImmutableMarker
    @JvmField
    var updateTime: Long? = null

    /**
     * 任务结束时间戳
     * 协议标识：endTime
     * 数据类型：Long
     */
    @ProtoField(10)
    @ImmutableMarker
    @JvmField
    var endTime: Long? = null

    /**
     * 任务卡片ID
     * 协议标识：cardInstanceId
     * 数据类型：Long
     */
    @ProtoField(11)
    @ImmutableMarker
    @JvmField
    var cardInstanceId: Long? = null

    /**
     * 扩展属性
     * 协议标识：attributes
     * 数据类型：Map<String, String>
     */
    @ProtoField(12)
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> taskId = value as String
            2 -> accountType = value as Int
            3 -> accountId = value as String
            // Ids and timestamps are cast to Long, so a value given as a boxed Int, such as 42,
            // throws rather than being widened to 42L.
            4 -> deviceId = value as Long
            5 -> taskType = value as Int
            6 -> state = value as Int
            7 -> stateCode = value as Int
            8 -> startTime = value as Long
            9 -> updateTime = value as Long
            10 -> endTime = value as Long
            11 -> cardInstanceId = value as Long
            // Only the Map itself is checked at runtime because key and value types are erased, so
            // a map holding non-String entries is accepted here and fails only when an entry is
            // read as a String.
            12 -> attributes = value as Map<String, String>
        }
    }
}
