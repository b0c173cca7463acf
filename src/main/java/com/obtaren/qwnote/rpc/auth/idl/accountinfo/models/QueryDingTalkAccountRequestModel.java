/*
 * Request for the phone lookup carrying only the phone number string, which decode sets from tag 1
 * while ignoring other tags.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryDingTalkAccountRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String phoneNumber;

    public QueryDingTalkAccountRequestModel() {
    }

    @Override
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.phoneNumber = (String)value;
        }

    }
}
