/*
 * Requests a recording task for a device. It names the account and device and carries a start
 * time, a timestamp, state and stateCode as numbers, string attributes and fid. The ten numbered
 * fields map one-to-one onto the branches of decode.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateRecordTaskRequestModel : ProtoMessage {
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

    /**
     * deviceId is 3 and requestId is 4 here, the reverse of CreateSyncFileTaskRequestModel, so the
     * numbers must be checked for each class.
     */
    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    @JvmField
    var deviceId: Long? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var startTime: Long? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var state: Int? = null

    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    @JvmField
    var timestamp: Long? = null

    @ProtoField(8)
    @Nullable
    @ImmutableMarker
    @JvmField
    var stateCode: Int? = null

    @ProtoField(9)
    @Nullable
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    @ProtoField(10)
    @Nullable
    @ImmutableMarker
    @JvmField
    var fid: Long? = null

    /**
     * The Long fields (3, 5, 7, 10) need a boxed Long and the Int fields (1, 6, 8) a boxed
     * Integer. A mismatch such as decode(6, 2L) throws ClassCastException.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> deviceId = o as Long
            4 -> requestId = o as String
            5 -> startTime = o as Long
            6 -> state = o as Int
            7 -> timestamp = o as Long
            8 -> stateCode = o as Int
            9 -> attributes = o as Map<String, String>
            10 -> fid = o as Long
        }
    }
}
