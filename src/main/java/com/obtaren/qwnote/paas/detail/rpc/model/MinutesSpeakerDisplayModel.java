/*
 * Pairs a uniqueId with a nickName under field numbers 1 and 2, and MinutesParagraphModel holds
 * one of these as speakerDisplayModel at number 14.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesSpeakerDisplayModel implements ProtoMessage {
    @ProtoField(1)
    public String uniqueId;

    @ProtoField(2)
    public String nickName;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.uniqueId = (String) value;
                break;
            case 2:
                this.nickName = (String) value;
                break;
        }
    }
}
