package com.alibaba.android.mozisdk.mozi.idl.models.message;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziMessageSubscriptionModel implements ProtoMessage {
    @ProtoField(1)
    public String byteMessages;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.byteMessages = (String) value;
                return;
            default:
                return;
        }
    }
}
