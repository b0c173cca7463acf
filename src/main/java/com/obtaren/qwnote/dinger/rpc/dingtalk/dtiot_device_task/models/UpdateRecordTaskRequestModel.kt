/*
 * Request for changing a recording task's state. It names the task by account type, account id,
 * fid and device id instead of a taskId. It also carries the new state and state code, update
 * parameters, a request id, a timestamp, extra attributes and a location, which decode fills from
 * numbers 1 to 11. Its first four fields have the same names and numbers as in
 * QueryRecordTaskRequestModel.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 更新录音任务状态的请求
 */
class UpdateRecordTaskRequestModel : ProtoMessage {
    /**
     * 用户的帐号类型
     * 协议标识：accountType
     * 数据类型：Integer
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var accountType: Int? = null

    /**
     * 帐号 id
     * 协议标识：accountId
     * 数据类型：String
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var accountId: String? = null

    /**
     * 协议标识：fid
     * 数据类型：Long
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var fid: Long? = null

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
     * 任务状态
     * 协议标识：state
     * 数据类型：Integer
     */
    @ProtoField(5)
    @ImmutableMarker
    @JvmField
    var state: Int? = null

    /**
     * 任务状态码
     * 协议标识：stateCode
     * 数据类型：Integer
     */
    @ProtoField(6)
    @ImmutableMarker
    @JvmField
    var stateCode: Int? = null

    /**
     * 与任务状态相关的更新参数
     * 协议标识：updateParams
     * 数据类型：Map<String, String>
     */
    @ProtoField(7)
    @ImmutableMarker
    @JvmField
    var updateParams: Map<String, String>? = null

    /**
     * 请求 ID
     * 协议标识：requestId
     * 数据类型：String
     */
    @ProtoField(8)
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    /**
     * 时间戳
     * 协议标识：timestamp
     * 数据类型：Long
     */
    @ProtoField(9)
    @ImmutableMarker
    @JvmField
    var timestamp: Long? = null

    /**
     * 扩展属性
     * 协议标识：attributes
     * 数据类型：Map<String, String>
     */
    @ProtoField(10)
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    /**
     * 定位地址信息
     * 数据类型：LocationDTO
     */
    @ProtoField(11)
    @ImmutableMarker
    @JvmField
    var location: LocationDTO? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            // fid and deviceId are cast to Long, so an Int such as 7 throws instead of becoming
            // 7L.
            3 -> fid = value as Long
            4 -> deviceId = value as Long
            5 -> state = value as Int
            6 -> stateCode = value as Int
            // Only the Map type is checked, so entries that are not Strings pass here and fail
            // when they are read.
            7 -> updateParams = value as Map<String, String>
            8 -> requestId = value as String
            9 -> timestamp = value as Long
            10 -> attributes = value as Map<String, String>
            // location is the only nested message in this request, and it must already be a
            // LocationDTO instance.
            11 -> location = value as LocationDTO
        }
    }
}
