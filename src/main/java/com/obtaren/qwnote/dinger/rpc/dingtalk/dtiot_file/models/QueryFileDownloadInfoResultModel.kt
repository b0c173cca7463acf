/*
 * Wraps a single FileDownloadInfoDTO together with an Int file state, each set by decode from
 * field number 1 or 2.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileDownloadInfoResultModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var fileDownloadInfoDTO: FileDownloadInfoDTO? = null

    /**
     * 文件状态
     */
    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var state: Int? = null

    /**
     * Numbers other than 1 and 2 leave both fields unchanged.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> fileDownloadInfoDTO = o as FileDownloadInfoDTO
            2 -> state = o as Int
        }
    }
}
