/*
 * Holds one decoded participant request: decode stores the value given with tag 1, matching the
 * field's ProtoField number, and ignores every other tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.participant;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziParticipantCommonRequest implements ProtoMessage {
    @ProtoField(1)
    public MoziParticipantRequest request;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            return;
        }
        this.request = (MoziParticipantRequest) value;
    }
}
