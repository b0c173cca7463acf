/*
 * Holds a single exportUrl string, which decode sets when the field number is 1 and otherwise
 * leaves null.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryDownloadUrlResponse implements ProtoMessage {
    @ProtoField(1)
    public String exportUrl;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.exportUrl = (String) value;
                break;
        }
    }
}
