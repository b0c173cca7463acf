/*
 * One marked speaker with two names, displayName and normalizedName, each set by decode from its
 * own field number. Nothing here derives one name from the other.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MarkedSpeakerInfoModel implements ProtoMessage {
    @ProtoField(1)
    public String displayName;

    @ProtoField(2)
    public String normalizedName;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.displayName = (String) value;
                break;
            case 2:
                this.normalizedName = (String) value;
                break;
        }
    }
}
