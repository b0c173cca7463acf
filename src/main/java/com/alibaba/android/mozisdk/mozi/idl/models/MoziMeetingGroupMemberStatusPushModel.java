/*
 * Holds a list of group members, one nested MoziMeetingGroupModel, a changeScene string and a
 * multiDeviceJoin flag. decode sets one field per call, keyed by @ProtoField number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupMemberStatusPushModel implements ProtoMessage {
    @ProtoField(1)
    public List<MoziMeetingGroupMemberModel> members;
    @ProtoField(2)
    public MoziMeetingGroupModel group;
    @ProtoField(3)
    public String changeScene;
    @ProtoField(4)
    public Boolean multiDeviceJoin;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The raw List cast checks only that the value is a List. Its elements are not
                // checked to be MoziMeetingGroupMemberModel until they are read.
                this.members = (List) value;
                return;
            case 2:
                this.group = (MoziMeetingGroupModel) value;
                return;
            case 3:
                this.changeScene = (String) value;
                return;
            case 4:
                this.multiDeviceJoin = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
