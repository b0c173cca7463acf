/*
 * Request for querying a recording task. It identifies the task by account type, account id, fid,
 * device id and a request id, which decode fills from field numbers 1 to 5.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 查询录音任务的请求
 */
class QueryRecordTaskRequestModel : ProtoMessage {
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
     * 请求 ID
     * 协议标识：requestId
     * 数据类型：String
     */
    @ProtoField(5)
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    /**
     * The numbers here differ from DeviceTaskDTO's, where accountType is 2 and accountId is 3
     * instead of 1 and 2. Values copied between the two classes must therefore be matched by name,
     * not by number.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            // fid and deviceId must both arrive as Long, and an Int value throws instead of being
            // widened.
            3 -> fid = value as Long
            4 -> deviceId = value as Long
            5 -> requestId = value as String
        }
    }
}
