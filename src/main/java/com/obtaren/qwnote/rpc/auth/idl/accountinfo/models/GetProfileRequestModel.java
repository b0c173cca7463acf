/*
 * Profile request holding only the account ID; decode stores tag 1 as a String and ignores all
 * other tags.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GetProfileRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String accountId;

    public GetProfileRequestModel() {
    }

    @Override
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.accountId = (String)value;
        }

    }
}
