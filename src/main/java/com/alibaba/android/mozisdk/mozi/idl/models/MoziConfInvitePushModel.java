/*
 * Carries an invitation: the conference's MoziConfInfoModel, the inviting user, activeNum and a
 * flag. decode stores them under numbers 1 to 4.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfInvitePushModel implements ProtoMessage {
    @ProtoField(1)
    public MoziConfInfoModel confInfo;
    @ProtoField(2)
    public MoziConfUserModel confInviter;
    @ProtoField(3)
    public Integer activeNum;
    /**
     * disablePreConnectMcs is a Boolean, so it can be null as well as true or false.
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @ProtoField(4)
    public Boolean disablePreConnectMcs;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 2:
                this.confInviter = (MoziConfUserModel) value;
                return;
            case 3:
                this.activeNum = (Integer) value;
                return;
            case 4:
                this.disablePreConnectMcs = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
