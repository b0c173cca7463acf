/*
 * Holds the list of industry options. Decode stores the tag 1 value as that list through a raw
 * cast that does not check the element types.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class IndustryListDTO implements ProtoMessage {
    @ProtoField(1)
    public List<IndustryOptionDTO> industries;

    public IndustryListDTO() {
    }

    @Override
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.industries = (List)value;
        }

    }
}
