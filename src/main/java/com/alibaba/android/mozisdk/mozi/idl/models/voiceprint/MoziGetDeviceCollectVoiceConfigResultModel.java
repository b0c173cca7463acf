/*
 * Result message holding two nested config messages, one per tag. Decode sends tag 1 to config3A
 * and tag 2 to configNon3A, and drops any other tag without error.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.voiceprint;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziGetDeviceCollectVoiceConfigResultModel implements ProtoMessage {
    @ProtoField(1)
    public Voice3AConfig config3A;
    @ProtoField(2)
    public VoiceNon3AConfig configNon3A;

    @Override // unnamed.IdlDecodable
    public void decode(int i, Object value) {
        if (i != 1) {
            if (i != 2) {
                return;
            }
            this.configNon3A = (VoiceNon3AConfig) value;
            return;
        }
        // A value that is not a Voice3AConfig throws ClassCastException here, while a null value
        // just clears the field.
        this.config3A = (Voice3AConfig) value;
    }
}
