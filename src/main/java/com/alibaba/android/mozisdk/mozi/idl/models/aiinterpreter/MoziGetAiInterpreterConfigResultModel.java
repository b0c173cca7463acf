/*
 * Result of the configuration request: a list of supported AiInterpreterLanguage entries and a
 * configVersion string. decode stores field 1 as the list and field 2 as the version.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziGetAiInterpreterConfigResultModel implements ProtoMessage {
    @ProtoField(1)
    public List<AiInterpreterLanguage> supportedLanguages;
    @ProtoField(2)
    public String configVersion;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // The assignment keeps a reference to the given list rather than a copy, so later
                // changes to that list show through this field.
                this.supportedLanguages = (List) value;
                return;
            case 2:
                this.configVersion = (String) value;
                return;
            default:
                return;
        }
    }
}
