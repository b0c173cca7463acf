/*
 * Holds the paging request for history files: an account, a page size, a Long cursor, a device and
 * a list of devices to exclude, with each ProtoField number matching one branch of decode.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class LoadHistoryFileListRequestModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var accountType: Int? = null

    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var accountId: String? = null

    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var requestId: String? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var pageSize: Int? = null

    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var cursor: Long? = null

    @JvmField
    @ProtoField(6)
    @ImmutableMarker
    var deviceId: Long? = null

    @JvmField
    @ProtoField(7)
    @ImmutableMarker
    var excludeDeviceId: List<Long>? = null

    /**
     * Unlike the other fields this one is non-null and starts false, so it reads false rather than
     * null when decode never sees number 8.
     */
    @JvmField
    @ProtoField(8)
    @ImmutableMarker
    var excludeMinutes = false

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> requestId = o as String
            4 -> pageSize = o as Int
            5 -> cursor = o as Long
            6 -> deviceId = o as Long
            7 -> excludeDeviceId = o as List<Long>
            // A null o throws here, so the field keeps its false default only when number 8 is
            // never decoded.
            8 -> excludeMinutes = (o as Boolean)
            else -> return
        }
    }
}
