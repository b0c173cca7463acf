/*
 * Carries request id, conference id and scene as strings. Decode sets one of them per call, by
 * field number 1, 2 or 3, and an unmatched index leaves the object unchanged.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziPauseTranscribeRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public String scene;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // One call sets at most one field, so decoding index 1 twice keeps only the second value.
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                this.scene = (String) value;
                return;
            default:
                return;
        }
    }
}
