/*
 * Request parameters shared by getGooglePlayProductCode and getGooglePlayUpgradeParam, holding two
 * code strings and three integer cycle fields set by decode.
 */
package com.obtaren.qwnote.rpc.market.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GetGooglePlayProductCodeParam implements ProtoMessage {
    @ProtoField(1)
    public String articleCode;

    @ProtoField(2)
    public String itemCode;

    @ProtoField(3)
    public Integer cycNum;

    @ProtoField(4)
    public Integer cycUnit;

    @ProtoField(5)
    public Integer cycType;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                articleCode = (String) value;
                break;
            case 2:
                itemCode = (String) value;
                break;
            // Numeric fields accept any Number and are cut to int by intValue, so a Long 3L
            // becomes 3; a null value throws NullPointerException.
            case 3:
                cycNum = ((Number) value).intValue();
                break;
            case 4:
                cycUnit = ((Number) value).intValue();
                break;
            case 5:
                cycType = ((Number) value).intValue();
                break;
            default:
                break;
        }
    }
}
