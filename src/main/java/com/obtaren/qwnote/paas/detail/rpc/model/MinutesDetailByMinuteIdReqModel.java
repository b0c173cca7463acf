/*
 * Asks for a minutes detail by a String minuteId under field 1. decode leaves the object unchanged
 * for other numbers.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesDetailByMinuteIdReqModel implements ProtoMessage {
    @ProtoField(1)
    public String minuteId;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.minuteId = (String) value;
                break;
        }
    }
}
