/*
 * Carries the reply to a settings query. decode fills a list of SettingDTO entries when field
 * number 1 arrives and ignores every other number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class QueryDeviceSettingResultModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var settingList: List<SettingDTO>? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            settingList = o as List<SettingDTO>
        }
    }
}
