/*
 * Wraps a MoziSignalingModel together with a hang-up call id and a signaling mode number. decode
 * sets each one from field index 1 to 3 and skips unknown indices.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSignalingPushModel implements ProtoMessage {
    @ProtoField(1)
    public MoziSignalingModel moziSignalingModel;
    @ProtoField(2)
    public String hangupCallId;
    @ProtoField(3)
    public Long signalingMode;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.moziSignalingModel = (MoziSignalingModel) value;
                return;
            case 2:
                this.hangupCallId = (String) value;
                return;
            case 3:
                // The mode must arrive as a Long, because an Integer value fails this cast even
                // when the number fits.
                this.signalingMode = (Long) value;
                return;
            default:
                return;
        }
    }
}
