/*
 * Request model for the user info call, holding identity and display fields that decode fills one
 * tagged value at a time.
 */
package com.obtaren.qwnote.rpc.auth.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesUserInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String uid;
    @ProtoField(2)
    public String name;
    @ProtoField(3)
    public String nickName;
    @ProtoField(4)
    public String mNickName;
    @ProtoField(5)
    public String avatarUrl;
    @ProtoField(6)
    public Integer status;
    @ProtoField(7)
    public Long orgId;

    public MinutesUserInfoModel() {
    }

    /**
     * Each tag from 1 to 7 sets the field annotated with that number, casting value to the field's
     * type, and any other tag changes nothing. Tag 7 expects a Long, so a boxed Integer there
     * throws ClassCastException.
     */
    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.uid = (String)value;
                return;
            case 2:
                this.name = (String)value;
                return;
            case 3:
                this.nickName = (String)value;
                return;
            case 4:
                this.mNickName = (String)value;
                return;
            case 5:
                this.avatarUrl = (String)value;
                return;
            case 6:
                this.status = (Integer)value;
                return;
            case 7:
                this.orgId = (Long)value;
            default:
        }
    }
}
