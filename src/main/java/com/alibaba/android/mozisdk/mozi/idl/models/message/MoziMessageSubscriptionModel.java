package com.alibaba.android.mozisdk.mozi.idl.models.message;

import java.util.Map;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMessageSubscriptionModel implements ProtoMessage {
    @ProtoField(1)
    public Map<String, Object> byteMessages;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.byteMessages = (Map) value;
                return;
            default:
                return;
        }
    }
}
