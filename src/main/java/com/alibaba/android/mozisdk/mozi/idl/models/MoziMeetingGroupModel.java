/*
 * Holds the state of one meeting group, from id and title through media, pip and screen-sharing
 * status to its member list. decode sets the field whose @ProtoField number equals the index.
 * Every field is a boxed type except screenSharingTime, a primitive long, which decode handles
 * separately.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupModel implements ProtoMessage {
    @ProtoField(1)
    public String groupId;
    @ProtoField(2)
    public String title;
    @ProtoField(3)
    public Integer mediaStatus;
    @ProtoField(4)
    public Long mediaStatusLastModifyTime;
    /**
     * attributes is a single String here, unlike the Map<String, String> attributes in
     * MoziJoinConfModel.
     */
    @ProtoField(5)
    public String attributes;
    @ProtoField(6)
    public String chatConversationId;
    @ProtoField(7)
    public Integer sortIndex;
    @ProtoField(8)
    public Integer pipStatus;
    @ProtoField(9)
    public String screenSharingUid;
    /**
     * Because it is primitive, this field is 0 rather than null until it is decoded.
     */
    @ProtoField(10)
    public long screenSharingTime;
    @ProtoField(11)
    public List<MoziMeetingGroupMemberModel> members;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.groupId = (String) value;
                return;
            case 2:
                this.title = (String) value;
                return;
            case 3:
                this.mediaStatus = (Integer) value;
                return;
            case 4:
                this.mediaStatusLastModifyTime = (Long) value;
                return;
            case 5:
                this.attributes = (String) value;
                return;
            case 6:
                this.chatConversationId = (String) value;
                return;
            case 7:
                this.sortIndex = (Integer) value;
                return;
            case 8:
                this.pipStatus = (Integer) value;
                return;
            case 9:
                this.screenSharingUid = (String) value;
                return;
            case 10:
                // A null value is mapped to 0 because unboxing null into the primitive would throw
                // NullPointerException. A non-null Long is unboxed, so 5000L stores 5000.
                this.screenSharingTime = value == null ? 0L : (Long) value;
                return;
            case 11:
                this.members = (List<MoziMeetingGroupMemberModel>) value;
                return;
            default:
                return;
        }
    }
}
