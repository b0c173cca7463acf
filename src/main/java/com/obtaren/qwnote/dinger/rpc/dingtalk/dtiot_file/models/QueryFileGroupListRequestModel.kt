/*
 * Asks for a device's file groups with an account and a request ID; decode sets the four fields by
 * their ProtoField numbers 1 to 4.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileGroupListRequestModel : ProtoMessage {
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
    var deviceId: Long? = null

    /**
     * A number outside 1 to 4 changes nothing, and a null or wrongly typed value throws at its
     * cast.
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
