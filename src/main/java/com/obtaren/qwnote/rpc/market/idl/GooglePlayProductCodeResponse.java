/*
 * Result of getGooglePlayUpgradeParam holding current and upgrade product codes, an upgrade mode,
 * a base plan id and a token, all Strings.
 */
package com.obtaren.qwnote.rpc.market.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GooglePlayProductCodeResponse implements ProtoMessage {
    @ProtoField(1)
    public String currentProductCode;

    @ProtoField(2)
    public String upgradeProductCode;

    /**
     * Kept as a raw String; nothing here limits it to known modes.
     */
    @ProtoField(3)
    public String upgradeMode;

    @ProtoField(4)
    public String basePlanId;

    @ProtoField(5)
    public String token;

    @Override
    public void decode(int fieldNumber, Object value) {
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
            // Unknown field numbers fall through here and change nothing, so a message with extra
            // fields still decodes.
            default:
                break;
        }
    }
}
