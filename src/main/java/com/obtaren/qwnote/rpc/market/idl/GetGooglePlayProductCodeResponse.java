/*
 * Result of getGooglePlayProductCode with a product code and a token; decode sets field 1 or 2
 * from a String and leaves other numbers untouched.
 */
package com.obtaren.qwnote.rpc.market.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GetGooglePlayProductCodeResponse implements ProtoMessage {
    @ProtoField(1)
    public String productCode;

    @ProtoField(2)
    public String token;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                productCode = (String) value;
                break;
            case 2:
                token = (String) value;
                break;
            default:
                break;
        }
    }
}
