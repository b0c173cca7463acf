package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryTranscribeResultModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean canCreateSummary;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.canCreateSummary = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
