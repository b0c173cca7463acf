package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziQueryPageUsersResultModel implements ProtoMessage {
    @ProtoField(1)
    public String lastOffset;
    @ProtoField(2)
    public String hasMore;
    @ProtoField(3)
    public String totalNum;
    @ProtoField(4)
    public String activeNum;
    @ProtoField(5)
    public String userList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lastOffset = (String) value;
                return;
            case 2:
                this.hasMore = (String) value;
                return;
            case 3:
                this.totalNum = (String) value;
                return;
            case 4:
                this.activeNum = (String) value;
                return;
            case 5:
                this.userList = (String) value;
                return;
            default:
                return;
        }
    }
}
