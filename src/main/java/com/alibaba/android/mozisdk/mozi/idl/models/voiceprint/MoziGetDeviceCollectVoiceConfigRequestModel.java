/*
 * Request message with one string field under tag 1; decode stores the value in requestId only for
 * that tag and ignores every other tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.voiceprint;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziGetDeviceCollectVoiceConfigRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    @Override // unnamed.IdlDecodable
    public void decode(int i, Object value) {
        if (i != 1) {
            return;
        }
        this.requestId = (String) value;
    }
}
