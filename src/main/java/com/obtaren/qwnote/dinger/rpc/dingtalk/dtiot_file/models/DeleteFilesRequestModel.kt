/*
 * Carries a request to delete files by id, with an extra integer state field. decode sets each
 * field from its tag, and tags 1 to 5 match the @ProtoField numbers.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class DeleteFilesRequestModel : ProtoMessage {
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
    var requestId: String? = null

    /** Field number: 5 */
    @ProtoField(5)
    @JvmField
    var state: Int? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> fileIds = value as List<String>
            4 -> requestId = value as String
            // state is stored as given, with no range check here. Tags above 5 fall through to the
            // empty else branch.
            5 -> state = value as Int
            else -> {
                // do nothing
            }
        }
    }
}
