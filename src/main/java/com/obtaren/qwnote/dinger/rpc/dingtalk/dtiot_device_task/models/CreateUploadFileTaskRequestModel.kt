/*
 * Requests an upload task for the files in fileIds on one device, with attributes and a request
 * id. decode maps field numbers 1 to 6 onto the fields and ignores the rest.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateUploadFileTaskRequestModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    @JvmField
    var accountType: Int? = null

    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    @JvmField
    var accountId: String? = null

    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    @JvmField
    var deviceId: Long? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    @JvmField
    var requestId: String? = null

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    @JvmField
    var fileIds: List<String>? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    @JvmField
    var attributes: Map<String, String>? = null

    /**
     * Fields 1 to 4 still cast to non-null types, so decode(1, null) throws, while decode(5, null)
     * sets fileIds back to null.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            3 -> deviceId = o as Long
            4 -> requestId = o as String
            // These two fields also accept null
            5 -> fileIds = o as List<String>?
            6 -> attributes = o as Map<String, String>?
        }
    }
}
