/*
 * Holds one page of history FileDTO results plus a Long nextCursor, a hasMore flag, a total count
 * and a sync version; decode assigns each by its ProtoField number and ignores numbers other than
 * 1 to 5.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class LoadHistoryFileListResultModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var fileList: List<FileDTO>? = null

    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var syncFileVersion: String? = null

    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var hasMore: Boolean? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var totalCount: Int? = null

    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var nextCursor: Long? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> fileList = o as List<FileDTO>
            2 -> syncFileVersion = o as String
            3 -> hasMore = o as Boolean
            4 -> totalCount = o as Int
            // nextCursor is a Long, the same type as the cursor field of
            // LoadHistoryFileListRequestModel.
            5 -> nextCursor = o as Long
        }
    }
}
