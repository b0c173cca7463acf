package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziSignalingModel implements ProtoMessage {
    @ProtoField(1)
    public String callId;
    @ProtoField(2)
    public String type;
    @ProtoField(3)
    public String method;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.callId = (String) value;
                return;
            case 2:
                this.type = (String) value;
                return;
            case 3:
                this.method = (String) value;
                return;
            default:
                return;
        }
    }
}
