package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.FieldNumber
import unnamed.WireMessage

class FileDownloadInfoDTO : WireMessage {
    /** Field number: 1 */
    @FieldNumber(1)
    @JvmField
    var resourceUrl: String? = null

    /** Field number: 2 */
    @FieldNumber(2)
    @JvmField
    var headers: Map<String, String>? = null

    /**
     * Other tags are ignored.
     */
    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> resourceUrl = value as String
            // Unchecked cast: header names and values are not verified as String here.
            2 -> headers = value as Map<String, String>
            else -> {
                // do nothing
            }
        }
    }
}
