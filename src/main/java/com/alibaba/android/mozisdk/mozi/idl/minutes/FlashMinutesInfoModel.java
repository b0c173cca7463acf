package com.alibaba.android.mozisdk.mozi.idl.minutes;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class FlashMinutesInfoModel implements ProtoMessage {
    @ProtoField(1)
    public Long orgId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.orgId = (Long) value;
                return;
            default:
                return;
        }
    }
}
