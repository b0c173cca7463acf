package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them): a conference's member list change (ConfPushDispatcher's push type 2). */
public final class MoziConfUsersPushModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public List<MoziConfUserModel> users;
    @ProtoField(3)
    public String changeScene;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.users = (List) value;
                return;
            case 3:
                this.changeScene = (String) value;
                return;
            default:
                return;
        }
    }
}
