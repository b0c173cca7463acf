/*
 * Holds three string fields for conference, function and request ids. Decode fills them one at a
 * time by field number 1 to 3, and any field never delivered stays null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziStartTrialFunctionRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String functionId;
    @ProtoField(3)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Each case returns right after its cast and assignment, so a repeated index overwrites
        // the earlier value. Any index other than 1 to 3 is ignored without error.
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.functionId = (String) value;
                return;
            case 3:
                this.requestId = (String) value;
                return;
            default:
                return;
        }
    }
}
