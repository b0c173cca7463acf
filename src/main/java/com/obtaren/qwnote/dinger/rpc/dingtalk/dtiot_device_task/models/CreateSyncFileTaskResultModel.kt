/*
 * Carries the reply to creating a file-sync task. decode stores a SyncFileTaskDTO for field 1, and
 * other numbers leave it unchanged.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateSyncFileTaskResultModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var syncFileTask: SyncFileTaskDTO? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            syncFileTask = o as SyncFileTaskDTO
        }
    }
}
