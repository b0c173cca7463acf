/*
 * Request message with five tagged fields. Decode maps each tag from 1 to 5 onto the field
 * annotated with that number, and it ignores tags outside that range. The field declaration order
 * does not follow the tag order, so the annotation numbers decide the mapping.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.voiceprint;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziUploadDeviceVoicePrintRequestModel implements ProtoMessage {
    @ProtoField(3)
    public Long audioDuration;
    @ProtoField(4)
    public Integer audioMediaType;
    @ProtoField(2)
    public Integer audioProcessType;
    @ProtoField(5)
    public String confId;
    @ProtoField(1)
    public String mediaId;

    @Override // unnamed.IdlDecodable
    public void decode(int i, Object value) {
        if (i == 1) {
            this.mediaId = (String) value;
        } else if (i == 2) {
            this.audioProcessType = (Integer) value;
        } else if (i == 3) {
            this.audioDuration = (Long) value;
        } else if (i != 4) {
            if (i != 5) {
                return;
            }
            this.confId = (String) value;
        } else {
            this.audioMediaType = (Integer) value;
        }
    }
}
