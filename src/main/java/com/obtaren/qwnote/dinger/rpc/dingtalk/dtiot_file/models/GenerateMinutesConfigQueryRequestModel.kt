package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.FieldNumber
import unnamed.WireMessage

class GenerateMinutesConfigQueryRequestModel : WireMessage {
    /** Field number: 1 */
    @FieldNumber(1)
    @JvmField
    var accountType: Int? = null

    /** Field number: 2 */
    @FieldNumber(2)
    @JvmField
    var accountId: String? = null

    /** Field number: 3 */
    @FieldNumber(3)
    @JvmField
    var fileId: String? = null

    /** Field number: 4 */
    @FieldNumber(4)
    @JvmField
    var requestId: String? = null

    /** Field number: 5 */
    @FieldNumber(5)
    @JvmField
    var recommendTemplateCount: Int? = null

    /** Field number: 6 */
    @FieldNumber(6)
    @JvmField
    var deviceId: Long? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> fileId = value as String
            4 -> requestId = value as String
            // Must be a boxed Int; a Long here throws ClassCastException.
            5 -> recommendTemplateCount = value as Int
            6 -> deviceId = value as Long
            else -> {
                // do nothing
            }
        }
    }
}
