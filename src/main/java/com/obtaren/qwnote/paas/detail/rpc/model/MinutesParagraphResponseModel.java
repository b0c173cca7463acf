/*
 * Returns a list of MinutesParagraphModel items with a hasNext flag, a status code and a message,
 * each set by decode under its @ProtoField number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesParagraphResponseModel implements ProtoMessage {
    @ProtoField(1)
    public List<MinutesParagraphModel> itemList;

    /**
     * hasNext is a Boolean that stays null until field 2 is decoded, so plain unboxing can throw
     * NullPointerException.
     */
    @ProtoField(2)
    public Boolean hasNext;

    @ProtoField(3)
    public Integer statusCode;

    @ProtoField(4)
    public String message;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.itemList = (List) value;
                break;
            case 2:
                this.hasNext = (Boolean) value;
                break;
            case 3:
                this.statusCode = (Integer) value;
                break;
            case 4:
                this.message = (String) value;
                break;
        }
    }
}
