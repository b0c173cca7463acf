/*
 * Holds the fields of a task deletion request and fills them from decoded values, one field number
 * at a time.
 */
package com.obtaren.qwnote.paas.home.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public class DeleteMinutesTaskRequest implements ProtoMessage {
    @ProtoField(value = 1)
    public Long taskId;

    @ProtoField(value = 2)
    public String uuid;

    @ProtoField(value = 3)
    public Integer frontMinutesType;

    // 纪要业务类型
    @ProtoField(value = 4)
    public Integer bizType;

    /**
     * Numbers 1 to 4 match the ProtoField annotations and any other number is ignored; a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                taskId = (Long) value;
                break;
            case 2:
                uuid = (String) value;
                break;
            case 3:
                frontMinutesType = (Integer) value;
                break;
            case 4:
                bizType = (Integer) value;
                break;

        }
    }
}
