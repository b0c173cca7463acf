/*
 * One language of minutes: a langKey, its langText, a nativeLang string and an Integer
 * commerceStatus, each filled by decode from its field number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesLanguageModel implements ProtoMessage {
    @ProtoField(1)
    public String langKey;

    @ProtoField(2)
    public String langText;

    @ProtoField(3)
    public String nativeLang;

    @ProtoField(4)
    public Integer commerceStatus;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.langKey = (String) value;
                break;
            case 2:
                this.langText = (String) value;
                break;
            case 3:
                this.nativeLang = (String) value;
                break;
            case 4:
                // The cast needs an Integer. The status numbers are not interpreted here, and null
                // means the field was not sent.
                this.commerceStatus = (Integer) value;
                break;
        }
    }
}
