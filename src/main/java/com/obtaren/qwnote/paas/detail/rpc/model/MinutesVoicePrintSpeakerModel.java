/*
 * Holds a single nick string, set by decode for field 1, and
 * MinutesParagraphModel.voicePrintSpeakerModel holds one of these.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesVoicePrintSpeakerModel implements ProtoMessage {
    @ProtoField(1)
    public String nick;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.nick = (String) value;
                break;
        }
    }
}
