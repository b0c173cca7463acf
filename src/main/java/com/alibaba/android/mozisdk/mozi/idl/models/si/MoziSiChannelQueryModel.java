/*
 * Holds a query for a conference's channels, keyed by request id and conference id. decode sets
 * the field for tag 1 or 2 and ignores the rest.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelQueryModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                return;
            }
            this.conferenceId = (String) value;
            return;
        }
        this.requestId = (String) value;
    }
}
