/*
 * Request for the industry list; it has no fields, so decode has nothing to set.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoMessage;

public final class ListIndustriesRequestModel implements ProtoMessage {
    public ListIndustriesRequestModel() {
    }

    @Override
    public void decode(int tag, Object value) {
    }
}
