/*
 * Holds a page of FileDTO results with its sync version, more-pages flag and total count, filled
 * by decode from the same numbers used in the ProtoField annotations.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class ListNewFileListResultModel : ProtoMessage {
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

    override fun decode(i: Int, o: Any?) {
        when (i) {
            // The cast checks only that o is a List; its elements are not checked as FileDTO until
            // one is read as such.
            1 -> fileList = o as List<FileDTO>
            2 -> syncFileVersion = o as String
            3 -> hasMore = o as Boolean
            4 -> totalCount = o as Int
        }
    }
}
