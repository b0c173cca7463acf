/*
 * Request for googlePlayPaid carrying the product code, purchase token and package name, each a
 * String set by decode from fields 1 to 3.
 */
package com.obtaren.qwnote.rpc.market.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class PurchaseSubscribeRequest implements ProtoMessage {
    @ProtoField(1)
    public String productCode;

    @ProtoField(2)
    public String purchaseToken;

    @ProtoField(3)
    public String packageName;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                productCode = (String) value;
                break;
            case 2:
                purchaseToken = (String) value;
                break;
            case 3:
                packageName = (String) value;
                break;
            // Other field numbers are ignored; a null value just nulls the field.
            default:
                break;
        }
    }
}
