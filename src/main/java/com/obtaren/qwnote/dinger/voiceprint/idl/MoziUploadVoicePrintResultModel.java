package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The answer to an upload: the new voiceprint's id and how to poll its processing (interval in ms, most queries). */
public final class MoziUploadVoicePrintResultModel implements ProtoMessage {
    @ProtoField(1)
    public String voicePrintId;

    @ProtoField(2)
    public Integer interval;

    @ProtoField(3)
    public Integer maxCount;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.voicePrintId = (String) value;
                break;
            case 2:
                this.interval = (Integer) value;
                break;
            case 3:
                this.maxCount = (Integer) value;
                break;
            default:
                break;
        }
    }
}
