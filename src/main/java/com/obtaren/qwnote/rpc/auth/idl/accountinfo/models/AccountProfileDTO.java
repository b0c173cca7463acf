/*
 * Profile reply holding nine string fields: account ID, contact details, nickname, avatar, status,
 * industry, position and job description. Decode fills each one from the tag matching its
 * ProtoField number.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class AccountProfileDTO implements ProtoMessage {
    @ProtoField(1)
    public String accountId;
    @ProtoField(2)
    public String email;
    @ProtoField(3)
    public String phoneNumber;
    @ProtoField(4)
    public String nickname;
    @ProtoField(5)
    public String avatarUrl;
    @ProtoField(6)
    public String status;
    @ProtoField(7)
    public String industry;
    @ProtoField(8)
    public String position;
    @ProtoField(9)
    public String jobDescription;

    public AccountProfileDTO() {
    }

    /**
     * Every field, status included, is a String, so each tag from 1 to 9 casts value to String and
     * a non-string value throws ClassCastException. Tags outside that range match no case and
     * leave the object as it was, and fields never sent stay null.
     */
    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.accountId = (String)value;
                return;
            case 2:
                this.email = (String)value;
                return;
            case 3:
                this.phoneNumber = (String)value;
                return;
            case 4:
                this.nickname = (String)value;
                return;
            case 5:
                this.avatarUrl = (String)value;
                return;
            case 6:
                this.status = (String)value;
                return;
            case 7:
                this.industry = (String)value;
                return;
            case 8:
                this.position = (String)value;
                return;
            case 9:
                this.jobDescription = (String)value;
            default:
        }
    }
}
