/*
 * Answers a lookup by minute id with the task's taskUuid and its MinutesTaskDetailModelV2, set by
 * decode from fields 1 and 2. Either may stay null if it is not sent.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesDetailByMinuteIdRspModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @ProtoField(2)
    public MinutesTaskDetailModelV2 minutesTaskDetail;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.minutesTaskDetail = (MinutesTaskDetailModelV2) value;
                break;
        }
    }
}
