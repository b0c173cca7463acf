/*
 * Identifies one file by account type, account ID and fileId, with decode setting each of the
 * three fields from ProtoField numbers 1 to 3.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileRequestModel : ProtoMessage {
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
    var fileId: String? = null

    /**
     * Numbers other than 1 to 3 are ignored.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> fileId = o as String
        }
    }
}
