/*
 * Carries the reply to creating a minutes task. decode sets one GenerateMinutesTaskDTO for field 1
 * and ignores any other number, and a null o throws on the cast.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateGenerateMinutesTaskResultModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var generateMinutesTask: GenerateMinutesTaskDTO? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            generateMinutesTask = o as GenerateMinutesTaskDTO
        }
    }
}
