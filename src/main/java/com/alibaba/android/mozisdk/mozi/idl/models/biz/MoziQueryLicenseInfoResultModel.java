package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryLicenseInfoResultModel implements ProtoMessage {
    @ProtoField(1)
    public Integer remain;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.remain = (Integer) value;
                return;
            default:
                return;
        }
    }
}
