package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them): a conference property change (ConfPushDispatcher's push type 4). */
public final class MoziConfPropertyPushModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Integer propertyCode;
    @ProtoField(3)
    public String propertyValue;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.propertyCode = (Integer) value;
                return;
            case 3:
                this.propertyValue = (String) value;
                return;
            default:
                return;
        }
    }
}
