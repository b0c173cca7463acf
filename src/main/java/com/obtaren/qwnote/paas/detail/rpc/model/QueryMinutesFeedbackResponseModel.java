/*
 * Returns an Integer feedbackType and a list of MinutesFeedbackTagModel tags, and decode stores
 * the list as given without checking its element types.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryMinutesFeedbackResponseModel implements ProtoMessage {
    @ProtoField(1)
    public Integer feedbackType;

    @ProtoField(2)
    public List<MinutesFeedbackTagModel> tags;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.feedbackType = (Integer) value;
                break;
            case 2:
                this.tags = (List) value;
                break;
        }
    }
}
