/*
 * Names one file by account and fileId and asks for it in a given format, with a request ID;
 * decode fills the five fields from the numbers in their ProtoField annotations.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileDownloadInfoRequestModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var accountType: Int? = null

    /**
     * 用户ID
     */
    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var accountId: String? = null

    /**
     * 查询文件ID
     */
    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var fileId: String? = null

    /**
     * 请求ID
     */
    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var requestId: String? = null

    /**
     * 文件格式
     */
    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var format: String? = null

    /**
     * Any number other than 1 to 5 is ignored, and a null value or one whose type does not fit its
     * field throws.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> fileId = o as String
            4 -> requestId = o as String
            5 -> format = o as String
        }
    }
}
