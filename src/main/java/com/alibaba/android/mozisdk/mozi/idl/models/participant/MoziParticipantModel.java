/*
 * Holds one participant in a channel: ids, a numeric status, join and leave times, the user, the
 * user agent and attributes. Every field is optional and boxed, so null means the tag was never
 * decoded, not zero. decode is a tag switch that stores each value in the field with the same
 * ProtoField number and silently ignores tags outside 1 to 9.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.participant;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserAgentModel;
import com.alibaba.android.mozisdk.mozi.idl.models.base.MoziBaseModel;
import com.alibaba.android.mozisdk.mozi.idl.models.base.MoziUserModel;

import java.util.Map;

import unnamed.OptionalField;
import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziParticipantModel implements ProtoMessage {
    @OptionalField
    @ProtoField(1)
    public MoziBaseModel base;
    @OptionalField
    @ProtoField(2)
    public String channelId;
    @OptionalField
    @ProtoField(3)
    public String participantId;
    @OptionalField
    @ProtoField(4)
    public Integer status;
    /**
     * The status and both times stay boxed, and a decoded value must have exactly that type:
     * passing an Integer for tag 5 throws ClassCastException rather than widening to Long.
     */
    @OptionalField
    @ProtoField(5)
    public Long joinTime;
    @OptionalField
    @ProtoField(6)
    public Long leaveTime;
    @OptionalField
    @ProtoField(7)
    public MoziUserModel user;
    @OptionalField
    @ProtoField(8)
    public MoziUserAgentModel userAgent;
    @OptionalField
    @ProtoField(9)
    public Map<String, String> attributes;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.base = (MoziBaseModel) value;
                return;
            case 2:
                this.channelId = (String) value;
                return;
            case 3:
                this.participantId = (String) value;
                return;
            case 4:
                this.status = (Integer) value;
                return;
            case 5:
                this.joinTime = (Long) value;
                return;
            case 6:
                this.leaveTime = (Long) value;
                return;
            case 7:
                this.user = (MoziUserModel) value;
                return;
            case 8:
                this.userAgent = (MoziUserAgentModel) value;
                return;
            case 9:
                // Only the Map type is checked here, not the types of its keys and values.
                this.attributes = (Map) value;
                return;
            default:
                return;
        }
    }
}
