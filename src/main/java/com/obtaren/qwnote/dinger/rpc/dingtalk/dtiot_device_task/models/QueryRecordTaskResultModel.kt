/*
 * Wraps a single RecordTaskDTO under field 1, which stays null if decode never receives that
 * number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 查询录音任务的结果
 */
class QueryRecordTaskResultModel : ProtoMessage {
    /**
     * 录音任务信息
     * 协议标识：recordTask
     * 数据类型：RecordTaskDTO
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var recordTask: RecordTaskDTO? = null

    /**
     * Only field number 1 is handled, and every other number is ignored silently.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> recordTask = value as RecordTaskDTO
        }
    }
}
