/*
 * Reply to the phone lookup, with a hasAccount flag plus a nickname and avatar URL that decode
 * fills from tags 1 to 3.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class DingTalkAccountDTO implements ProtoMessage {
    @ProtoField(1)
    public Boolean hasAccount;
    @ProtoField(2)
    public String nickname;
    @ProtoField(3)
    public String avatarUrl;

    public DingTalkAccountDTO() {
    }

    /**
     * Tag 1 must carry a Boolean, and any other tag outside 1 to 3 is ignored.
     */
    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.hasAccount = (Boolean)value;
                return;
            case 2:
                this.nickname = (String)value;
                return;
            case 3:
                this.avatarUrl = (String)value;
            default:
        }
    }
}
