/*
 * Describes one language the AI interpreter offers: its code, two display names and the voices it
 * supports. decode assigns the member whose field number matches; field 1 takes a list whose
 * elements are meant to be AiInterpreterVoice objects.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class AiInterpreterLanguage implements ProtoMessage {
    @ProtoField(1)
    public List<AiInterpreterVoice> supportVoices;
    @ProtoField(2)
    public String lang;
    @ProtoField(3)
    public String displayName;
    @ProtoField(4)
    public String nativeLangName;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The raw List cast checks only that value is a List; element types are not
                // checked here, so a wrong element type shows up only when an element is read as
                // AiInterpreterVoice.
                this.supportVoices = (List) value;
                return;
            case 2:
                this.lang = (String) value;
                return;
            case 3:
                this.displayName = (String) value;
                return;
            case 4:
                this.nativeLangName = (String) value;
                return;
            default:
                return;
        }
    }
}
