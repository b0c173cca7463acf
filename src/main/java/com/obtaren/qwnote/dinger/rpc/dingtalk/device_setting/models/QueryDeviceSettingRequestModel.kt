/*
 * Holds a request to query device settings, made of an account, a device and a list of setting
 * keys, each tagged with a field number. decode(i, o) fills the field whose number is i.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class QueryDeviceSettingRequestModel : ProtoMessage {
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
    var deviceId: Long? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    @JvmField
    var settingKeys: List<String>? = null

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> deviceId = o as Long
            // The cast checks only that o is a List. A non-String element fails later, when it is
            // read as a String.
            4 -> settingKeys = o as List<String>
            5 -> requestId = o as String
        }
    }
}
