/*
 * Builds the widest file query here: an account, a list of group IDs, paging by page size and a
 * String cursor, plus device, state, a start and end time, a text query and a direction. Each of
 * the twelve ProtoField numbers matches one branch of decode.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileListRequestModel : ProtoMessage {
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
    var fileGroupIds: List<Long>? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var requestId: String? = null

    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var pageSize: Int? = null

    /**
     * The cursor here is a String, whereas LoadHistoryFileListRequestModel uses a Long one.
     */
    @JvmField
    @ProtoField(6)
    @ImmutableMarker
    var cursor: String? = null

    @JvmField
    @ProtoField(7)
    @ImmutableMarker
    var deviceId: Long? = null

    @JvmField
    @ProtoField(8)
    @ImmutableMarker
    var state: Int? = null

    @JvmField
    @ProtoField(9)
    @ImmutableMarker
    var startTime: Long? = null

    @JvmField
    @ProtoField(10)
    @ImmutableMarker
    var endTime: Long? = null

    @JvmField
    @ProtoField(11)
    @ImmutableMarker
    var query: String? = null

    @JvmField
    @ProtoField(12)
    @ImmutableMarker
    var direction: Int? = null

    /**
     * Numbers 1 to 12 each set one field; any other number is ignored, and a null or wrongly typed
     * value throws at its cast.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> fileGroupIds = o as List<Long>
            4 -> requestId = o as String
            5 -> pageSize = o as Int
            6 -> cursor = o as String
            7 -> deviceId = o as Long
            8 -> state = o as Int
            9 -> startTime = o as Long
            10 -> endTime = o as Long
            11 -> query = o as String
            12 -> direction = o as Int
        }
    }
}
