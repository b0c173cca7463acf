/*
 * Response model whose six fields are filled one at a time by decode, which maps each numeric tag
 * to the field annotated with the same number.
 */
package com.obtaren.qwnote.rpc.auth.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesCommonResponseModel implements ProtoMessage {
    @ProtoField(1)
    public Integer statusCode;
    @ProtoField(2)
    public String message;
    @ProtoField(3)
    public String context;
    @ProtoField(4)
    public Boolean isRealmUser;
    @ProtoField(5)
    public String code;
    @ProtoField(6)
    public Boolean enableVoicePrint;

    public MinutesCommonResponseModel() {
    }

    /**
     * Casts value to the field's type, so a value of the wrong type throws ClassCastException. A
     * tag such as 0 or 7 matches no case and leaves every field unchanged.
     */
    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.statusCode = (Integer)value;
                return;
            case 2:
                this.message = (String)value;
                return;
            case 3:
                this.context = (String)value;
                return;
            case 4:
                this.isRealmUser = (Boolean)value;
                return;
            case 5:
                this.code = (String)value;
                return;
            case 6:
                this.enableVoicePrint = (Boolean)value;
            default:
                return;
        }
    }
}
