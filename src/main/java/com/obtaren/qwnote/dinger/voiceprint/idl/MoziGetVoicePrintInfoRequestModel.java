/*
 * Carries the arguments of MoziVoicePrintAppI.getVoicePrintInfo. decode sets requestId or
 * voicePrintId by field number and ignores all others.
 */
package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Asks for the processing state of one voiceprint. */
public final class MoziGetVoicePrintInfoRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    /**
     * Same field as the voicePrintId that MoziUploadVoicePrintResultModel answers for a new
     * upload.
     */
    @ProtoField(2)
    public String voicePrintId;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.requestId = (String) value;
                break;
            case 2:
                this.voicePrintId = (String) value;
                break;
            default:
                break;
        }
    }
}
