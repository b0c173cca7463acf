/*
 * Holds a page of FileDTO results with a String nextCursor, a hasMore flag and a total count, each
 * set by decode from its ProtoField number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileListResultModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var fileList: List<FileDTO>? = null

    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var nextCursor: String? = null

    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var hasMore: Boolean? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var totalCount: Int? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> fileList = o as List<FileDTO>
            // nextCursor is a String, the same type as the cursor in QueryFileListRequestModel.
            2 -> nextCursor = o as String
            3 -> hasMore = o as Boolean
            4 -> totalCount = o as Int
        }
    }
}
