package com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziTimerResultModel implements ProtoMessage {
    @ProtoField(1)
    public MoziTimerStateModel data;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.data = (MoziTimerStateModel) value;
                return;
            default:
                return;
        }
    }
}
