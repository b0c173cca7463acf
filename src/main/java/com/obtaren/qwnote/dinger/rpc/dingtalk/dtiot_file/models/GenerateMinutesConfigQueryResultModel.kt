/*
 * Wraps one GenerateMinutesConfigDTO. decode stores it from tag 1 and ignores other tags, so it
 * stays null if tag 1 never arrives.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class GenerateMinutesConfigQueryResultModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var generateMinutesConfig: GenerateMinutesConfigDTO? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> generateMinutesConfig = value as GenerateMinutesConfigDTO
            else -> {
                // do nothing
            }
        }
    }
}
