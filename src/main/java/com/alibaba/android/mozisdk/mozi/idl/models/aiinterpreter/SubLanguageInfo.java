/*
 * Pairs a target language code with the voice id to speak it in; decode sets lang from field 1 and
 * voiceId from field 2.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class SubLanguageInfo implements ProtoMessage {
    @ProtoField(1)
    public String lang;
    @ProtoField(2)
    public String voiceId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lang = (String) value;
                return;
            // voiceId is a String like AiInterpreterVoice.voiceId, so a voice id from the config
            // result can be copied straight in.
            case 2:
                this.voiceId = (String) value;
                return;
            default:
                return;
        }
    }
}
