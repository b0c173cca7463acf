/*
 * Describes one interpreter voice: its id, name and description, an avatar and an audio sample
 * referenced by media ids, and the sample's duration. decode sets one member per call from its
 * field number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class AiInterpreterVoice implements ProtoMessage {
    @ProtoField(1)
    public String voiceId;
    @ProtoField(2)
    public String name;
    @ProtoField(3)
    public String avatarMediaId;
    @ProtoField(4)
    public String desc;
    @ProtoField(5)
    public String audioMediaId;
    /**
     * Boxed Long, so it stays null until field 6 is decoded; unboxing it before then throws
     * NullPointerException.
     */
    @ProtoField(6)
    public Long audioDuration;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.voiceId = (String) value;
                return;
            case 2:
                this.name = (String) value;
                return;
            case 3:
                this.avatarMediaId = (String) value;
                return;
            case 4:
                this.desc = (String) value;
                return;
            case 5:
                this.audioMediaId = (String) value;
                return;
            case 6:
                // Field 6 must arrive as a Long; an Integer value would throw ClassCastException,
                // because a cast does not widen boxed numbers.
                this.audioDuration = (Long) value;
                return;
            default:
                return;
        }
    }
}
