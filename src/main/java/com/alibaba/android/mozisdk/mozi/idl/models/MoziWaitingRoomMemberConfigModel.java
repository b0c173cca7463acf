package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziWaitingRoomMemberConfigModel implements ProtoMessage {
    @ProtoField(1)
    public Integer admitted;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.admitted = (Integer) value;
                return;
            default:
                return;
        }
    }
}
