/*
 * Holds the result of a card request: a numeric code, a cause text and a card instance id. decode
 * tests tags 1, 2 and 3 in nested order and leaves the fields unchanged for any other tag. A null
 * value clears the matching field.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelCardResultModel implements ProtoMessage {
    @ProtoField(1)
    public Integer code;
    @ProtoField(2)
    public String cause;
    @ProtoField(3)
    public String cardInstanceId;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    return;
                }
                this.cardInstanceId = (String) value;
                return;
            }
            this.cause = (String) value;
            return;
        }
        this.code = (Integer) value;
    }
}
