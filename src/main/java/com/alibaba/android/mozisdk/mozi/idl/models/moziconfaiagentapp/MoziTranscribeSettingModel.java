/*
 * Carries two transcription settings that decode fills one field at a time, by the field number
 * given with each value.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziTranscribeSettingModel implements ProtoMessage {
    @ProtoField(1)
    public Integer allowAllParticipantsStart;
    @ProtoField(2)
    public String retainOriginalAudio;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Field numbers match the @ProtoField tags; any other number is ignored and leaves every
        // field unchanged.
        switch (index) {
            case 1:
                this.allowAllParticipantsStart = (Integer) value;
                return;
            case 2:
                this.retainOriginalAudio = (String) value;
                return;
            default:
                return;
        }
    }
}
