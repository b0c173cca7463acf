/*
 * Result of googlePlayPaid, holding a success flag and an order id decoded from fields 1 and 2.
 */
package com.obtaren.qwnote.rpc.market.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GooglePlayOperateResponse implements ProtoMessage {
    @ProtoField(1)
    public Boolean success;

    @ProtoField(2)
    public String orderId;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                // Value must be a Boolean; null keeps success null, not false.
                success = (Boolean) value;
                break;
            case 2:
                orderId = (String) value;
                break;
            default:
                break;
        }
    }
}
