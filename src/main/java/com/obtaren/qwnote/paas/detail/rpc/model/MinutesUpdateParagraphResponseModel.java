/*
 * Returns a list of MinutesParagraphModel items under field 1, and decode ignores every other
 * number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesUpdateParagraphResponseModel implements ProtoMessage {
    @ProtoField(1)
    public List<MinutesParagraphModel> itemList;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.itemList = (List) value;
                break;
        }
    }
}
