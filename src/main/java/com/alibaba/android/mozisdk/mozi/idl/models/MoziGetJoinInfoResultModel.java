/*
 * Holds a join-info reply: a nested MoziConfInfoModel, a list of MoziConfUserModel participants
 * and an Integer needPassword, set by decode for numbers 1 to 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziGetJoinInfoResultModel implements ProtoMessage {
    @ProtoField(1)
    public MoziConfInfoModel confInfo;
    @ProtoField(2)
    public List<MoziConfUserModel> joinList;
    /**
     * Integer rather than Boolean; decode casts to Integer, so a Boolean value here throws
     * ClassCastException.
     */
    @ProtoField(3)
    public Integer needPassword;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 2:
                // Only the List is checked here; its elements are not checked against
                // MoziConfUserModel until they are read.
                this.joinList = (List) value;
                return;
            case 3:
                this.needPassword = (Integer) value;
                return;
            default:
                return;
        }
    }
}
