/*
 * Wraps the group returned in a create-group result. decode stores tag 1 as a FileGroupDTO and
 * drops other tags, so group stays null if tag 1 never comes.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class CreateFileGroupResultModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var group: FileGroupDTO? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> group = value as FileGroupDTO
            else -> {
                // do nothing
            }
        }
    }
}
