/*
 * Carries five optional values for closing a conference, each stored by decode from a field number
 * and a value that is already decoded. The number in each @ProtoField matches its case in the
 * switch, so a new field needs both.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziCloseConfModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String participantId;
    @ProtoField(3)
    public String requestId;
    @ProtoField(4)
    public Integer subStatus;
    @ProtoField(5)
    public String reason;

    /**
     * Each case casts the value and stores it. A null value sets the field to null, and a value of
     * another type throws ClassCastException. An unknown number changes nothing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.participantId = (String) value;
                return;
            case 3:
                this.requestId = (String) value;
                return;
            case 4:
                this.subStatus = (Integer) value;
                return;
            case 5:
                this.reason = (String) value;
                return;
            default:
                return;
        }
    }
}
