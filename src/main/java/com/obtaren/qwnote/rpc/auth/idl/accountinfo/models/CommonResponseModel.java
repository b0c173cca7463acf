/*
 * Empty reply model: it declares no fields, and its decode ignores every tag.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoMessage;

public final class CommonResponseModel implements ProtoMessage {
    public CommonResponseModel() {
    }

    @Override
    public void decode(int tag, Object value) {
    }
}
