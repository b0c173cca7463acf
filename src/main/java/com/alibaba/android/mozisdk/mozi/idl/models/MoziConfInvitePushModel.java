package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziConfInvitePushModel implements ProtoMessage {
    @ProtoField(1)
    public String confInfo;
    @ProtoField(2)
    public MoziConfUserModel confInviter;
    @ProtoField(3)
    public String activeNum;
    @ProtoField(4)
    public String disablePreConnectMcs;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.confInfo = (String) value;
                return;
            case 2:
                this.confInviter = (MoziConfUserModel) value;
                return;
            case 3:
                this.activeNum = (String) value;
                return;
            case 4:
                this.disablePreConnectMcs = (String) value;
                return;
            default:
                return;
        }
    }
}
