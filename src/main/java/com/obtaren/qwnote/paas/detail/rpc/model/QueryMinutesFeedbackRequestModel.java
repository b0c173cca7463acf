/*
 * Asks for feedback on a task by a String taskUuid and an Integer aiTaskType, both set through
 * decode by field number, while other numbers are ignored.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryMinutesFeedbackRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @ProtoField(2)
    public Integer aiTaskType;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.aiTaskType = (Integer) value;
                break;
        }
    }
}
