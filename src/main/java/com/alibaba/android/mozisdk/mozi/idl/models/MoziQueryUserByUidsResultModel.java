package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryUserByUidsResultModel implements ProtoMessage {
    @ProtoField(1)
    public List<MoziConfUserModel> userList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.userList = (List) value;
                return;
            default:
                return;
        }
    }
}
