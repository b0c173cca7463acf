/*
 * Pairs a participant id with a user id, each set by decode from ProtoField number 1 or 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUserIdModel implements ProtoMessage {
    @ProtoField(1)
    public String participantId;
    @ProtoField(2)
    public String userId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // A value of the wrong type throws ClassCastException at the cast, while a null value just
        // clears the field.
        switch (index) {
            case 1:
                this.participantId = (String) value;
                return;
            case 2:
                this.userId = (String) value;
                return;
            default:
                return;
        }
    }
}
