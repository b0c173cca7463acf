/*
 * Bundles a list of MinutesTemplateDTO entries, two lists of strings and a boolean flag. decode
 * sets each from tags 1 to 4, and a list tag seen again replaces the earlier list.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class GenerateMinutesConfigDTO : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var minutesTemplates: List<MinutesTemplateDTO>? = null

    /** Field number: 2 */
    @ProtoField(2)
    @JvmField
    var llmModels: List<String>? = null

    /** Field number: 3 */
    @ProtoField(3)
    @JvmField
    var sourceLanguages: List<String>? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var speakerDiarization: Boolean? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> minutesTemplates = value as List<MinutesTemplateDTO>
            2 -> llmModels = value as List<String>
            3 -> sourceLanguages = value as List<String>
            // A null value here throws rather than clearing the flag, because the cast is to
            // non-null Boolean.
            4 -> speakerDiarization = value as Boolean
            else -> {
                // do nothing
            }
        }
    }
}
