/*
 * Holds the five string fields of a translate-task creation request and fills them from decoded
 * values. decode receives a field number and a value, and the switch stores the value in the field
 * whose @ProtoField number matches.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class CreateRtcTranslateTaskRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String deviceId;
    @ProtoField(2)
    public String accountId;
    @ProtoField(3)
    public String accountType;
    @ProtoField(4)
    public String requestId;
    @ProtoField(5)
    public String attributes;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.deviceId = (String) value;
                return;
            case 2:
                this.accountId = (String) value;
                return;
            case 3:
                this.accountType = (String) value;
                return;
            case 4:
                this.requestId = (String) value;
                return;
            case 5:
                this.attributes = (String) value;
                return;
            // Numbers other than 1 to 5 end here, so an unknown field leaves the object unchanged.
            default:
                return;
        }
    }
}
