/*
 * Pairs a resource URL string with a string-to-string headers map. decode sets them from tags 1
 * and 2, and either one stays null if its tag never arrives.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class FileDownloadInfoDTO : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var resourceUrl: String? = null

    /** Field number: 2 */
    @ProtoField(2)
    @JvmField
    var headers: Map<String, String>? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> resourceUrl = value as String
            2 -> headers = value as Map<String, String>
            else -> {
                // do nothing
            }
        }
    }
}
