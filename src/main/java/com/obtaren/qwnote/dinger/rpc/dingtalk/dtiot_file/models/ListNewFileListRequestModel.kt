/*
 * Carries six request fields, each tied by its ProtoField number to the matching branch of decode,
 * which fills them one number at a time; unset fields stay null.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class ListNewFileListRequestModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var accountType: Int? = null

    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var accountId: String? = null

    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var requestId: String? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var pageSize: Int? = null

    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var deviceId: Long? = null

    @JvmField
    @ProtoField(6)
    @ImmutableMarker
    var syncFileVersion: String? = null

    /**
     * Casts o to the field's declared type, so null or a value of another type throws rather than
     * being stored; numbers outside 1 to 6 change nothing.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> requestId = o as String
            4 -> pageSize = o as Int
            5 -> deviceId = o as Long
            6 -> syncFileVersion = o as String
            else -> return
        }
    }
}
