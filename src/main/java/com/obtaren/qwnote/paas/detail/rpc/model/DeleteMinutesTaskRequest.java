/*
 * Names a minutes task by a String uuid, a Long taskId and an Integer bizType. decode fills each
 * from its field number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class DeleteMinutesTaskRequest implements ProtoMessage {
    @ProtoField(1)
    public String uuid;

    @ProtoField(2)
    public Long taskId;

    @ProtoField(3)
    public Integer bizType;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                // The value must be a Long. An Integer value throws ClassCastException, because a
                // cast does not widen boxed numbers.
                this.taskId = (Long) value;
                break;
            case 3:
                this.bizType = (Integer) value;
                break;
        }
    }
}
