/*
 * Carries a request to set one device setting: the owner's account and belonging pairs, the key,
 * the new value and a request id. Field numbers run 1 to 7 in declaration order, and decode maps
 * them back to the fields.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class UpdateDeviceSettingRequestModel : ProtoMessage {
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
    var belongingType: Int? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    @JvmField
    var belongingId: String? = null

    /**
     * Number 5 is the key here but creatorUid in SettingDTO, so the two types cannot share one
     * numbering.
     */
    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var settingKey: String? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var settingValue: String? = null

    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    /**
     * Numbers outside 1 to 7 fall through the when and are dropped without error.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> belongingType = o as Int
            4 -> belongingId = o as String
            5 -> settingKey = o as String
            6 -> settingValue = o as String
            7 -> requestId = o as String
        }
    }
}
