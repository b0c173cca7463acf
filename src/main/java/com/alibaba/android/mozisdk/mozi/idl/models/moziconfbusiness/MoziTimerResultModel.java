package com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziTimerResultModel implements ProtoMessage {
    @ProtoField(1)
    public String data;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.data = (String) value;
                return;
            default:
                return;
        }
    }
}
