package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker
import org.jetbrains.annotations.Nullable

class CreateRecordTaskRequestModel : ProtoMessage {
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    var accountType: Int? = null

    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    var accountId: String? = null

    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    var deviceId: Long? = null

    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    var requestId: String? = null

    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    var startTime: Long? = null

    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    var state: Int? = null

    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    var timestamp: Long? = null

    @ProtoField(8)
    @Nullable
    @ImmutableMarker
    var stateCode: Int? = null

    @ProtoField(9)
    @Nullable
    @ImmutableMarker
    var attributes: Map<String, String>? = null

    @ProtoField(10)
    @Nullable
    @ImmutableMarker
    var fid: Long? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> accountType = o as Int
            2 -> accountId = o as String
            // Indices 3, 5, 7 and 10 need a boxed Long; an Int such as 5 fails the cast rather
            // than widening to 5L.
            3 -> deviceId = o as Long
            4 -> requestId = o as String
            5 -> startTime = o as Long
            6 -> state = o as Int
            7 -> timestamp = o as Long
            8 -> stateCode = o as Int
            // Only Map is checked; keys and values are not verified as String here.
            9 -> attributes = o as Map<String, String>
            10 -> fid = o as Long
        }
    }
}
