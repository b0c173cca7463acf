/*
 * Holds one signaling message: call id, type, method and business type strings, plus the sender as
 * a nested MoziConfUserModel. decode maps indices 1 to 5 onto these fields, and
 * MoziSignalingPushModel carries one of these objects at its field 1.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSignalingModel implements ProtoMessage {
    @ProtoField(1)
    public String callId;
    @ProtoField(2)
    public String type;
    @ProtoField(3)
    public String method;
    /** The signal's sender. */
    @ProtoField(4)
    public MoziConfUserModel from;
    @ProtoField(5)
    public String bizType;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.callId = (String) value;
                return;
            case 2:
                this.type = (String) value;
                return;
            case 3:
                this.method = (String) value;
                return;
            case 4:
                // The sender is stored as the MoziConfUserModel object passed in, and a value of
                // any other type throws ClassCastException.
                this.from = (MoziConfUserModel) value;
                return;
            case 5:
                this.bizType = (String) value;
                return;
            default:
                return;
        }
    }
}
