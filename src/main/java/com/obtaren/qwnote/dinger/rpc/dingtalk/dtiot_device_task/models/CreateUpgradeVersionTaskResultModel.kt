/*
 * Carries the reply to creating an upgrade task. decode casts field 1 to UpgradeVersionTaskDTO and
 * stores it, ignores other numbers, and throws on null or any other type.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateUpgradeVersionTaskResultModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var upgradeVersionTask: UpgradeVersionTaskDTO? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            upgradeVersionTask = o as UpgradeVersionTaskDTO
        }
    }
}
