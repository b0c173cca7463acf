package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The voiceprint upload request: the uploaded sample (media id), its length in ms, its media type (1: audio) and the platform it came from. */
public final class MoziUploadVoicePrintRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    @ProtoField(2)
    public String mediaId;

    @ProtoField(3)
    public Long audioDuration;

    @ProtoField(4)
    public Integer audioMediaType;

    @ProtoField(5)
    public String platform;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.requestId = (String) value;
                break;
            case 2:
                this.mediaId = (String) value;
                break;
            case 3:
                this.audioDuration = (Long) value;
                break;
            case 4:
                this.audioMediaType = (Integer) value;
                break;
            case 5:
                this.platform = (String) value;
                break;
            default:
                break;
        }
    }
}
