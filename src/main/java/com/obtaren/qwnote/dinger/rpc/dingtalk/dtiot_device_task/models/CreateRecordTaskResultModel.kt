package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.FieldDecodable
import unnamed.FieldIndex
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateRecordTaskResultModel : FieldDecodable {

    @FieldIndex(1)
    @Nullable
    @ImmutableMarker
    var recordTask: RecordTaskDTO? = null

    /**
     * Other indices are ignored; a null at index 1 throws rather than clearing recordTask.
     */
    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            recordTask = o as RecordTaskDTO
        }
    }
}
