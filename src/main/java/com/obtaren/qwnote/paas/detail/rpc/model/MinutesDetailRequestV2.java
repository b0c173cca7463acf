/*
 * Asks for a minutes detail by uuid. enableMinutesDetailTab is a Boolean that stays null, not
 * false, when field 2 is never decoded.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesDetailRequestV2 implements ProtoMessage {
    @ProtoField(1)
    public String uuid;

    @ProtoField(2)
    public Boolean enableMinutesDetailTab;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.enableMinutesDetailTab = (Boolean) value;
                break;
        }
    }
}
