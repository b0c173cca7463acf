/*
 * Request to subscribe to interpreter output in a conference: it names a source language and a
 * list of SubLanguageInfo targets, each a language with a chosen voice, plus requestId and scene
 * strings. decode fills fields 1 to 5 and ignores any other number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSubscribeAiInterpreterChannelRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public List<SubLanguageInfo> targetLanguages;
    @ProtoField(4)
    public String scene;
    @ProtoField(5)
    public String sourceLanguage;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Field 3 is the target list and field 5 the source language, so numbers do not follow
        // meaning; a new member needs a number not already used in this switch.
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                this.targetLanguages = (List) value;
                return;
            case 4:
                this.scene = (String) value;
                return;
            case 5:
                this.sourceLanguage = (String) value;
                return;
            default:
                return;
        }
    }
}
