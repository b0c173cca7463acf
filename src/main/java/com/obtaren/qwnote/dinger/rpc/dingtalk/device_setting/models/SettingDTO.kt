package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models

import unnamed.FieldDecodable
import unnamed.FieldIndex
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class SettingDTO : FieldDecodable {
    @FieldIndex(1)
    @Nullable
    @ImmutableMarker
    var accountType: Int? = null

    @FieldIndex(2)
    @Nullable
    @ImmutableMarker
    var accountId: String? = null

    @FieldIndex(3)
    @Nullable
    @ImmutableMarker
    var belongingType: Int? = null

    @FieldIndex(4)
    @Nullable
    @ImmutableMarker
    var belongingId: String? = null

    @FieldIndex(5)
    @Nullable
    @ImmutableMarker
    var creatorUid: String? = null

    @FieldIndex(6)
    @Nullable
    @ImmutableMarker
    var settingKey: String? = null

    @FieldIndex(7)
    @Nullable
    @ImmutableMarker
    var settingValue: String? = null

    /**
     * Unknown indices are skipped. A null or wrongly typed value throws at the cast rather than
     * leaving the field null.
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
