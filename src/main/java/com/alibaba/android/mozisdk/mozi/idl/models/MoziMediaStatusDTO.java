/*
 * Pairs a Long version with an Integer status. decode sets version for index 1 and status for
 * index 2, and ignores any other index.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMediaStatusDTO implements ProtoMessage {
    @ProtoField(1)
    public Long version;
    @ProtoField(2)
    public Integer status;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Both fields are boxed, so a field that was never decoded reads as null rather than zero.
        switch (index) {
            case 1:
                this.version = (Long) value;
                return;
            case 2:
                this.status = (Integer) value;
                return;
            default:
                return;
        }
    }
}
