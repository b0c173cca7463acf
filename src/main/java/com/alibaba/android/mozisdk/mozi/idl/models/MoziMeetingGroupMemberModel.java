/*
 * Holds a group id, a user id and a nick, each a String. decode sets each one from the index that
 * matches its @ProtoField number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupMemberModel implements ProtoMessage {
    @ProtoField(1)
    public String groupId;
    @ProtoField(2)
    public String userId;
    @ProtoField(3)
    public String nick;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.groupId = (String) value;
                return;
            case 2:
                this.userId = (String) value;
                return;
            case 3:
                this.nick = (String) value;
                return;
            default:
                // Any other index is ignored, and the three fields stay as they were.
                return;
        }
    }
}
