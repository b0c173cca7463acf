/*
 * Holds a rejoin flag, a conference id and the list of MoziConfUserModel users to kick. decode
 * sets the field whose @ProtoField number equals the index and ignores any other index.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziKickMembersModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean forbiddenRejoin;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public List<MoziConfUserModel> kickedUserList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.forbiddenRejoin = (Boolean) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                // The raw cast accepts any List; its elements are checked only when they are read.
                this.kickedUserList = (List) value;
                return;
            default:
                return;
        }
    }
}
