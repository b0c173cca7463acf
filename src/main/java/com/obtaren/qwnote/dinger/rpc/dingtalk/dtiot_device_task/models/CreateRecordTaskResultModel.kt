/*
 * Carries the reply to creating a record task. decode stores a RecordTaskDTO for field 1 and
 * ignores every other number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateRecordTaskResultModel : ProtoMessage {

    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var recordTask: RecordTaskDTO? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            recordTask = o as RecordTaskDTO
        }
    }
}
