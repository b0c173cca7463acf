/*
 * Holds the reply of getVoicePrintInfo. decode copies each tagged field as sent and does not check
 * status against code or message.
 */
package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The processing state of a voiceprint: status 1 processing, 2 done, 3 failed (with code and message). */
public final class MoziGetVoicePrintInfoResultModel implements ProtoMessage {
    @ProtoField(1)
    public String voicePrintId;

    /**
     * Boxed, so a reply without field 2 leaves it null. Compare with equals, or unbox only after a
     * null check.
     */
    @ProtoField(2)
    public Integer status;

    @ProtoField(3)
    public String code;

    @ProtoField(4)
    public String message;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Unknown numbers fall to default and change nothing.
        switch (fieldNumber) {
            case 1:
                this.voicePrintId = (String) value;
                break;
            case 2:
                this.status = (Integer) value;
                break;
            case 3:
                this.code = (String) value;
                break;
            case 4:
                this.message = (String) value;
                break;
            default:
                break;
        }
    }
}
