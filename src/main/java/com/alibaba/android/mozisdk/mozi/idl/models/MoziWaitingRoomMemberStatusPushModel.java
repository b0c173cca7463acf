/*
 * Carries a list of MoziWaitingRoomMemberInfo entries with a change scene and room id; decode
 * fills them from ProtoField numbers 1 to 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziWaitingRoomMemberStatusPushModel implements ProtoMessage {
    @ProtoField(1)
    public List<MoziWaitingRoomMemberInfo> members;
    @ProtoField(2)
    public String changeScene;
    @ProtoField(3)
    public String roomId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // The raw List cast on number 1 accepts any List, so elements are only checked as
        // MoziWaitingRoomMemberInfo when read from members.
        switch (index) {
            case 1:
                this.members = (List) value;
                return;
            case 2:
                this.changeScene = (String) value;
                return;
            case 3:
                this.roomId = (String) value;
                return;
            default:
                return;
        }
    }
}
