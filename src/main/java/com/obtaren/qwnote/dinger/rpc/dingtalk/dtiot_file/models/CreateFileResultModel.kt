/*
 * Wraps the file returned in a create result. decode stores tag 1 as a FileDTO and skips any other
 * tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class CreateFileResultModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var file: FileDTO? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> file = value as FileDTO
            else -> {
                // do nothing
            }
        }
    }
}
