package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.Decodable
import unnamed.FieldIndex
import unnamed.ImmutableMarker

/**
 * deviceId is index 4 here, but its index differs in each file list request.
 */
class QueryFileGroupListRequestModel : Decodable {
    @JvmField
    @FieldIndex(1)
    @ImmutableMarker
    var accountType: Int? = null

    @JvmField
    @FieldIndex(2)
    @ImmutableMarker
    var accountId: String? = null

    @JvmField
    @FieldIndex(3)
    @ImmutableMarker
    var requestId: String? = null

    @JvmField
    @FieldIndex(4)
    @ImmutableMarker
    var deviceId: Long? = null

    /**
     * Unknown indices are dropped silently.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> requestId = o as String
            4 -> deviceId = o as Long
        }
    }
}
