/*
 * Carries one Integer pageSize under field 1. decode ignores other numbers, and pageSize stays
 * null if it is never set.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GetMarkedSpeakerListRequestModel implements ProtoMessage {
    @ProtoField(1)
    public Integer pageSize;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.pageSize = (Integer) value;
                break;
        }
    }
}
