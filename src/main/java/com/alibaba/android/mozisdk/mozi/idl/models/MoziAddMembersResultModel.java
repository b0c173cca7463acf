/*
 * Holds a list of user ids plus alert fields: a push model string, an integer alert type and an
 * alert message. decode fills each of them by field number 1 to 4.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziAddMembersResultModel implements ProtoMessage {
    @ProtoField(1)
    public List<String> successUserIds;
    @ProtoField(2)
    public String alertPushModel;
    @ProtoField(3)
    public Integer alertType;
    @ProtoField(4)
    public String alertMessage;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.successUserIds = (List) value;
                return;
            case 2:
                this.alertPushModel = (String) value;
                return;
            case 3:
                // alertType is a boxed Integer, so it stays null when never set, and unboxing it
                // to int without a check throws NullPointerException.
                this.alertType = (Integer) value;
                return;
            case 4:
                this.alertMessage = (String) value;
                return;
            default:
                return;
        }
    }
}
