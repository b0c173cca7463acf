/*
 * Holds incognitoMode as a Boolean that is null when field 1 is absent, so unboxing it without a
 * null check throws NullPointerException.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GetMinutesIncognitoSettingResponseModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean incognitoMode;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.incognitoMode = (Boolean) value;
                break;
        }
    }
}
