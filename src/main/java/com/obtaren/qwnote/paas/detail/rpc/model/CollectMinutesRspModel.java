/*
 * Holds one Boolean success. It stays null when field 1 never arrives, so callers must check for
 * null before unboxing.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class CollectMinutesRspModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean success;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.success = (Boolean) value;
                break;
        }
    }
}
