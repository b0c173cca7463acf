/*
 * Requests a file-sync task for one device, naming files in fileNames and carrying fileDurations,
 * attributes and a timestamp. decode routes each of the eight field numbers to its field.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateSyncFileTaskRequestModel : ProtoMessage {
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

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var fileNames: List<String>? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    @JvmField
    var timestamp: Long? = null

    /**
     * The map is keyed by String with Long values. The cast in decode checks only that o is a Map,
     * so a non-Long value fails only when it is read.
     */
    @ProtoField(8)
    @Nullable
    @ImmutableMarker
    @JvmField
    var fileDurations: Map<String, Long>? = null

    /**
     * A null o throws on every branch, since all the casts are to non-null types.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> requestId = o as String
            4 -> deviceId = o as Long
            5 -> fileNames = o as List<String>
            6 -> attributes = o as Map<String, String>
            7 -> timestamp = o as Long
            8 -> fileDurations = o as Map<String, Long>
        }
    }
}
