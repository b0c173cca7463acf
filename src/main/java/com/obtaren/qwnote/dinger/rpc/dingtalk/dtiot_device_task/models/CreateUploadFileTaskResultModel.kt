/*
 * Carries the reply to creating an upload task. decode stores an UploadFileTaskDTO for field 1,
 * throws on null or another type, and ignores other numbers.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateUploadFileTaskResultModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var uploadFileTask: UploadFileTaskDTO? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            uploadFileTask = o as UploadFileTaskDTO
        }
    }
}
