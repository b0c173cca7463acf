/*
 * Holds the single count field of a batch-update result. decode sets it when tag 1 arrives,
 * ignores any other tag, and leaves the count null if tag 1 never comes.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class BatchUpdateFileToGroupResultModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var successCount: Int? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> successCount = value as Int
            else -> {
                // do nothing
            }
        }
    }
}
