/*
 * Avatar update request naming the account and the new avatar URL. Decode sets accountId from tag
 * 1 and avatarUrl from tag 2, casting each to String and ignoring other tags.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class UpdateAvatarRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String accountId;
    @ProtoField(2)
    public String avatarUrl;

    public UpdateAvatarRequestModel() {
    }

    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.accountId = (String)value;
                return;
            case 2:
                this.avatarUrl = (String)value;
            default:
        }
    }
}
