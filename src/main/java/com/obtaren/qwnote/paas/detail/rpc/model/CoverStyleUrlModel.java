/*
 * Holds two cover image URLs, lightUrl and darkUrl, each set by its own field number. decode
 * ignores any other number and never derives one URL from the other.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class CoverStyleUrlModel implements ProtoMessage {
    @ProtoField(1)
    public String lightUrl;

    @ProtoField(2)
    public String darkUrl;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.lightUrl = (String) value;
                break;
            case 2:
                this.darkUrl = (String) value;
                break;
        }
    }
}
