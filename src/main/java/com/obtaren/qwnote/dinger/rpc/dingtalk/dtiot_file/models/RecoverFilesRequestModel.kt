package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.Decodable
import unnamed.FieldIndex
import unnamed.ImmutableMarker

class RecoverFilesRequestModel : Decodable {
    @JvmField
    @FieldIndex(1)
    @ImmutableMarker
    var accountType: Int? = null

    @JvmField
    @FieldIndex(2)
    @ImmutableMarker
    var accountId: String? = null

    /**
     * Unchecked cast: an empty list is kept as is, and element types are not verified.
     */
    @JvmField
    @FieldIndex(3)
    @ImmutableMarker
    var fileIds: List<String>? = null

    @JvmField
    @FieldIndex(4)
    @ImmutableMarker
    var requestId: String? = null

    /**
     * requestId is index 4 here, after fileIds, not 3 as in the list requests.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> fileIds = o as List<String>
            4 -> requestId = o as String
        }
    }
}
