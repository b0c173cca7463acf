package com.alibaba.android.mozisdk.mozi.idl.minutes;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class CommitFileRequestModel implements ProtoMessage {
    @ProtoField(1)
    public Long taskId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.taskId = (Long) value;
                return;
            default:
                return;
        }
    }
}
