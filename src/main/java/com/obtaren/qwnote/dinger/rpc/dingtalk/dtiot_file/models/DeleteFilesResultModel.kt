/*
 * Holds the files reported as deleted. decode takes tag 1 as a list of FileDTO without checking
 * element types and ignores every other tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class DeleteFilesResultModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var filesDeleted: List<FileDTO>? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> filesDeleted = value as List<FileDTO>
            else -> {
                // do nothing
            }
        }
    }
}
