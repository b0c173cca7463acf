/*
 * Holds the outcome of a removal: an Integer code under tag 1 and a cause string under tag 2.
 * decode ignores all other tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelRemoveResultModel implements ProtoMessage {
    @ProtoField(1)
    public Integer code;
    @ProtoField(2)
    public String cause;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                return;
            }
            this.cause = (String) value;
            return;
        }
        this.code = (Integer) value;
    }
}
