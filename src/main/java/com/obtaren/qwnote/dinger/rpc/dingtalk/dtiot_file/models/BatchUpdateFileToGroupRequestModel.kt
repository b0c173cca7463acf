/*
 * Carries a request that puts a list of file ids into one group. decode fills each nullable field
 * from a tag and value pair, using the same numbers as the @ProtoField annotations on the fields.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class BatchUpdateFileToGroupRequestModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var accountType: Int? = null

    /** Field number: 2 */
    @ProtoField(2)
    @JvmField
    var accountId: String? = null

    /** Field number: 3 */
    @ProtoField(3)
    @JvmField
    var fileIds: List<String>? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var groupId: Long? = null

    /** Field number: 5 */
    @ProtoField(5)
    @JvmField
    var requestId: String? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            // The cast does not check element types, so a list of the wrong element type passes
            // here and fails only when an element is read.
            3 -> fileIds = value as List<String>
            4 -> groupId = value as Long
            5 -> requestId = value as String
            else -> {
                // do nothing
            }
        }
    }
}
