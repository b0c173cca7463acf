/*
 * One industry choice, a code and a label, filled by decode from tags 1 and 2. IndustryListDTO
 * holds these in its list.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class IndustryOptionDTO implements ProtoMessage {
    @ProtoField(1)
    public String code;
    @ProtoField(2)
    public String label;

    public IndustryOptionDTO() {
    }

    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.code = (String)value;
                return;
            case 2:
                this.label = (String)value;
            default:
        }
    }
}
