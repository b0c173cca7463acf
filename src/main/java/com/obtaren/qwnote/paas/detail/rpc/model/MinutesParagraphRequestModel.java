/*
 * Describes a paragraph page request that names its task by a String taskUuid and a Long taskId,
 * gives a uuid and startTime position, a direction, a page size and a creator, and fills each
 * through decode by field number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesParagraphRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    /**
     * taskId is a Long beside the String taskUuid, so the two cannot share a value without
     * conversion.
     */
    @ProtoField(2)
    public Long taskId;

    @ProtoField(3)
    public Long uuid;

    @ProtoField(4)
    public Long startTime;

    @ProtoField(5)
    public Integer direction;

    @ProtoField(6)
    public Integer pageSize;

    @ProtoField(7)
    public String creator;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Only numbers 1 to 7 are handled and any other is skipped, while the casts throw
        // ClassCastException on a value of the wrong type.
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.taskId = (Long) value;
                break;
            case 3:
                this.uuid = (Long) value;
                break;
            case 4:
                this.startTime = (Long) value;
                break;
            case 5:
                this.direction = (Integer) value;
                break;
            case 6:
                this.pageSize = (Integer) value;
                break;
            case 7:
                this.creator = (String) value;
                break;
        }
    }
}
