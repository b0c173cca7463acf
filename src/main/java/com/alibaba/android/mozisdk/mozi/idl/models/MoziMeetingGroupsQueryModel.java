/*
 * Carries a query for meeting groups: a request id, a room id, a list of group ids and a
 * needMembers flag. decode picks the field by its tag number and casts the value to that field's
 * type.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupsQueryModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String roomId;
    @ProtoField(3)
    public List<String> groupIds;
    /**
     * This is a boxed Boolean, so it stays null rather than false when tag 4 is absent.
     */
    @ProtoField(4)
    public Boolean needMembers;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.roomId = (String) value;
                return;
            case 3:
                // The cast does not check element types, so a list holding non-strings fails only
                // when an element is read.
                this.groupIds = (List<String>) value;
                return;
            case 4:
                this.needMembers = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
