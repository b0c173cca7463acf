/*
 * Holds a subtitle request: conference id, target language string and a bilingual flag. decode
 * fills them from field indices 1 to 3 and drops other indices.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSubtitleReqModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String targetLang;
    @ProtoField(3)
    public Boolean enableBilingual;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.targetLang = (String) value;
                return;
            case 3:
                // A null value sets enableBilingual back to null rather than to false.
                this.enableBilingual = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
