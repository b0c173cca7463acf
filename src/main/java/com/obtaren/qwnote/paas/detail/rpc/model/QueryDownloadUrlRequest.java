/*
 * Asks for a download by a String uuid with a needSubTitle flag, which decode sets from field
 * numbers 1 and 2 while skipping any other number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryDownloadUrlRequest implements ProtoMessage {
    @ProtoField(1)
    public String uuid;

    /**
     * needSubTitle stays null unless field 2 is decoded.
     */
    @ProtoField(2)
    public Boolean needSubTitle;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.needSubTitle = (Boolean) value;
                break;
        }
    }
}
