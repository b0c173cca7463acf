package com.obtaren.qwnote.rpc.market.idl;

import unnamed.WireField;
import unnamed.WireMessage;

/**
 * This is the request body of googlePlayPaid, with the purchased product code, its purchase token
 * and the package name.
 */
public final class PurchaseSubscribeRequest implements WireMessage {
    @WireField(1)
    public String productCode;

    @WireField(2)
    public String purchaseToken;

    @WireField(3)
    public String packageName;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Unknown field numbers are ignored.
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
            default:
                break;
        }
    }
}
