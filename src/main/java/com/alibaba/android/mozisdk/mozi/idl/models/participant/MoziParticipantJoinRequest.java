/*
 * Holds a join request: a channel request, an optional custom participant id, the message types to
 * subscribe to, and string attributes. decode sends each tag to the field with the same ProtoField
 * number and drops unknown tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.participant;

import com.alibaba.android.mozisdk.mozi.idl.models.channel.MoziChannelRequest;

import java.util.List;
import java.util.Map;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziParticipantJoinRequest implements ProtoMessage {
    @ProtoField(1)
    public MoziChannelRequest request;
    @ProtoField(2)
    public String customizationParticipantId;
    @ProtoField(3)
    public List<String> subscribeMessageTypes;
    @ProtoField(4)
    public Map<String, String> attributes;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.request = (MoziChannelRequest) value;
                return;
            case 2:
                this.customizationParticipantId = (String) value;
                return;
            case 3:
                // This raw cast, like the Map cast for tag 4, checks only the collection type and
                // not the element types, so a wrong element fails later, when it is read.
                this.subscribeMessageTypes = (List) value;
                return;
            case 4:
                this.attributes = (Map) value;
                return;
            default:
                return;
        }
    }
}
