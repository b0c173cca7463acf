/*
 * Wraps the FileDTO returned after a file update; decode stores it for tag 1 and ignores every
 * other tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField

public class UpdateFileResultModel : ProtoMessage {

    @ProtoField(1)
    @JvmField
    public var updatedFile: FileDTO? = null

    override fun decode(tag: Int, value: Any?) {
        if (tag == 1) {
            updatedFile = value as FileDTO
        }
    }
}
