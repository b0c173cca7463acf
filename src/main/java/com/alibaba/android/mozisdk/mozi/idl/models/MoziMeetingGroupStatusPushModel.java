/*
 * Holds a pushed group status: a groupId, the nested MoziMeetingGroupModel and a changeScene
 * string. decode receives one field per call and stores it by tag number. A tag that never arrives
 * leaves its field null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupStatusPushModel implements ProtoMessage {
    @ProtoField(1)
    public String groupId;
    @ProtoField(2)
    public MoziMeetingGroupModel group;
    @ProtoField(3)
    public String changeScene;

    /**
     * Tags other than 1 to 3 go to the default branch and are dropped without error. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.groupId = (String) value;
                return;
            case 2:
                this.group = (MoziMeetingGroupModel) value;
                return;
            case 3:
                this.changeScene = (String) value;
                return;
            default:
                return;
        }
    }
}
