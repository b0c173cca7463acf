/*
 * Holds the recovered files as a list of FileDTO, set by decode only for field number 1 and
 * otherwise left unchanged.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class RecoverFilesResultModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var filesRecovered: List<FileDTO>? = null

    override fun decode(i: Int, o: Any?) {
        if (i == 1) {
            filesRecovered = o as List<FileDTO>
        }
    }
}
