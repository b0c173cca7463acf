/*
 * Names one participant inside a channel request. decode checks tag 1 first, then tag 2. For
 * example, decode(2, "p1") sets participantId, and decode(5, x) changes nothing.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.participant;

import com.alibaba.android.mozisdk.mozi.idl.models.channel.MoziChannelRequest;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziParticipantRequest implements ProtoMessage {
    @ProtoField(1)
    public MoziChannelRequest request;
    @ProtoField(2)
    public String participantId;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                return;
            }
            this.participantId = (String) value;
            return;
        }
        this.request = (MoziChannelRequest) value;
    }
}
