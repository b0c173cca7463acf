/*
 * Holds a single FileDTO that decode sets when it receives field number 1; every other number is
 * ignored.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileResultModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var file: FileDTO? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            file = o as FileDTO
        }
    }
}
