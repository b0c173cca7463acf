/*
 * Carries a request to delete several file groups by id for one account. decode fills the fields
 * by tag, and a repeated tag 3 replaces the id list rather than appending to it.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class DeleteFileGroupsRequestModel : ProtoMessage {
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
    var groupIds: List<Long>? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var requestId: String? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            // The cast does not check that the elements are Long.
            3 -> groupIds = value as List<Long>
            4 -> requestId = value as String
            else -> {
                // do nothing
            }
        }
    }
}
