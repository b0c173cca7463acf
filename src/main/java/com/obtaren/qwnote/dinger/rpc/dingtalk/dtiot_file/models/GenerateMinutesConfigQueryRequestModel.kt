/*
 * Carries a query about one file id, with a count field and a device id alongside the account and
 * request ids. decode maps tags 1 to 6 onto these fields and ignores higher tags.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class GenerateMinutesConfigQueryRequestModel : ProtoMessage {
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
    var fileId: String? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var requestId: String? = null

    /** Field number: 5 */
    @ProtoField(5)
    @JvmField
    var recommendTemplateCount: Int? = null

    /** Field number: 6 */
    @ProtoField(6)
    @JvmField
    var deviceId: Long? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> fileId = value as String
            4 -> requestId = value as String
            // The count is stored as sent, and nothing here bounds it, so zero or negative values
            // pass through unchanged.
            5 -> recommendTemplateCount = value as Int
            6 -> deviceId = value as Long
            else -> {
                // do nothing
            }
        }
    }
}
