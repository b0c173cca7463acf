package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them): a conference notice (ConfPushDispatcher's push type 5). */
public final class MoziConfNotifyPushModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Integer dataType;
    @ProtoField(3)
    public String content;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.dataType = (Integer) value;
                return;
            case 3:
                this.content = (String) value;
                return;
            default:
                return;
        }
    }
}
