package com.obtaren.qwnote.paas.record.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class TranscribeResult implements ProtoMessage {
    @ProtoField(1)
    public String data;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.data = (String) value;
                break;
        }
    }
}
