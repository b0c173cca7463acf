package com.obtaren.qwnote.paas.home.rpc.model;

import unnamed.WireField;
import unnamed.WireMessage;

public class DeleteMinutesTaskRequest implements WireMessage {
    @WireField(value = 1)
    public Long taskId;

    @WireField(value = 2)
    public String uuid;

    @WireField(value = 3)
    public Integer frontMinutesType;

    // 纪要业务类型
    @WireField(value = 4)
    public Integer bizType;

    @Override
    public void decode(int index, Object value) {
        // An index with no case is ignored. A value of another type throws ClassCastException at
        // its cast, and a null value leaves the field null.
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
