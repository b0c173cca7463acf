package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziControlCommonResultModel implements ProtoMessage {
    @ProtoField(1)
    public String cause;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.cause = (String) value;
                return;
            default:
                return;
        }
    }
}
