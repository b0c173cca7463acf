package com.obtaren.qwnote.rpc.market.idl;

import unnamed.WireField;
import unnamed.WireMessage;

/**
 * This is the result of getGooglePlayUpgradeParam, pairing the current product code with the
 * upgrade target.
 */
public final class GooglePlayProductCodeResponse implements WireMessage {
    @WireField(1)
    public String currentProductCode;

    @WireField(2)
    public String upgradeProductCode;

    @WireField(3)
    public String upgradeMode;

    @WireField(4)
    public String basePlanId;

    @WireField(5)
    public String token;

    @Override
    public void decode(int fieldNumber, Object value) {
        // All five fields are plain strings; unknown numbers are ignored and absent ones stay
        // null.
        switch (fieldNumber) {
            case 1:
                currentProductCode = (String) value;
                break;
            case 2:
                upgradeProductCode = (String) value;
                break;
            case 3:
                upgradeMode = (String) value;
                break;
            case 4:
                basePlanId = (String) value;
                break;
            case 5:
                token = (String) value;
                break;
            default:
                break;
        }
    }
}
