package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.FieldNumber
import unnamed.WireMessage

class DeleteFileGroupsResultModel : WireMessage {
    /** Field number: 1 */
    @FieldNumber(1)
    @JvmField
    var groupsDeleted: List<FileGroupDTO>? = null

    /**
     * Unchecked cast: elements are not verified as FileGroupDTO until used.
     */
    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> groupsDeleted = value as List<FileGroupDTO>
            else -> {
                // do nothing
            }
        }
    }
}
