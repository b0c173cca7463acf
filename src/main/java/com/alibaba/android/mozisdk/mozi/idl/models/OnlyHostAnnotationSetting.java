package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class OnlyHostAnnotationSetting implements ProtoMessage {
    @ProtoField(1)
    public String value;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.value = (String) value;
                return;
            default:
                return;
        }
    }
}
