/*
 * Describes one stored setting: who owns it (the account and belonging pairs), who created it, and
 * its key and value as strings. decode copies a value into the field whose @ProtoField number
 * matches i.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class SettingDTO : ProtoMessage {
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

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var creatorUid: String? = null

    /**
     * The key is field 6 and the value field 7 here, while UpdateDeviceSettingRequestModel numbers
     * them 5 and 6.
     */
    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var settingKey: String? = null

    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    @JvmField
    var settingValue: String? = null

    /**
     * A null o throws for every field, since each cast targets a non-null type.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> belongingType = o as Int
            4 -> belongingId = o as String
            5 -> creatorUid = o as String
            6 -> settingKey = o as String
            7 -> settingValue = o as String
        }
    }
}
