/*
 * Holds four request fields and fills them one at a time through decode, which maps each field
 * number to the field that carries the same @ProtoField number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesLanguageRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @ProtoField(2)
    public String sourceLang;

    @ProtoField(3)
    public Boolean needReturnSource;

    @ProtoField(4)
    public Boolean enableUseNewLanguageList;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Numbers other than 1 to 4 match no case and are dropped without error, while a value of
        // the wrong type throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.sourceLang = (String) value;
                break;
            case 3:
                this.needReturnSource = (Boolean) value;
                break;
            case 4:
                this.enableUseNewLanguageList = (Boolean) value;
                break;
        }
    }
}
