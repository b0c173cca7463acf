/*
 * Holds the groups reported as deleted. decode takes tag 1 as a list of FileGroupDTO without
 * checking element types and ignores other tags.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class DeleteFileGroupsResultModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var groupsDeleted: List<FileGroupDTO>? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> groupsDeleted = value as List<FileGroupDTO>
            else -> {
                // do nothing
            }
        }
    }
}
