/*
 * Lists the fileIds to recover for one account under a request ID; decode sets the four fields
 * from ProtoField numbers 1 to 4.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class RecoverFilesRequestModel : ProtoMessage {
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
    var fileIds: List<String>? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var requestId: String? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            // The cast checks only that o is a List, not that each element is a String.
            3 -> fileIds = o as List<String>
            4 -> requestId = o as String
        }
    }
}
