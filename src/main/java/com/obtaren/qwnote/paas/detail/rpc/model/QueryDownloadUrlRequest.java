package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryDownloadUrlRequest implements ProtoMessage {
    @ProtoField(1)
    public String uuid;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
        }
    }
}
