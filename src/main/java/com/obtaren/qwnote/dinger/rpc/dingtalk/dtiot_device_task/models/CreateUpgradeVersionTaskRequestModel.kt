/*
 * Requests a version-upgrade task for one device, with the target version string, a forceUpgrade
 * flag and attributes. decode assigns each numbered value to its field and ignores numbers outside
 * 1 to 7.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateUpgradeVersionTaskRequestModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var accountType: Int? = null

    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    @JvmField
    var accountId: String? = null

    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    @JvmField
    var deviceId: Long? = null

    /**
     * Null here means the field was never decoded or set, which is a different state from false.
     */
    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var forceUpgrade: Boolean? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var upgradeVersion: String? = null

    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> requestId = o as String
            4 -> deviceId = o as Long
            // The value must be a boxed Boolean. decode(5, 1) throws ClassCastException rather
            // than turning 1 into true.
            5 -> forceUpgrade = o as Boolean
            6 -> upgradeVersion = o as String
            7 -> attributes = o as Map<String, String>
        }
    }
}
