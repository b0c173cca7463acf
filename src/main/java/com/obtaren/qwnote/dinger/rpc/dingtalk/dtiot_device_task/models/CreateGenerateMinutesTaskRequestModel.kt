/*
 * Asks for a minutes-generation task on the files listed in fileIds, for one device and account,
 * with free-form string attributes. decode sets the field matching number i and skips unknown
 * numbers.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateGenerateMinutesTaskRequestModel : ProtoMessage {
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
    var fileIds: List<String>? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var deviceId: Long? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> fileIds = o as List<String>
            4 -> requestId = o as String
            // deviceId needs a boxed Long. decode(5, 7L) sets it to 7, while decode(5, 7) passes
            // an Integer and throws ClassCastException.
            5 -> deviceId = o as Long
            // Only the Map type is checked here; its keys and values are not checked to be
            // Strings.
            6 -> attributes = o as Map<String, String>
        }
    }
}
