/*
 * Holds only a requestId. decode stores field 1 and ignores every other field number, using an if
 * instead of a switch.
 */
package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The request of getVoicePrintConfig and authorizeVoicePrint. */
public final class MoziVoicePrintConfigRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) {
            // A non-String value throws ClassCastException.
            this.requestId = (String) value;
        }
    }
}
