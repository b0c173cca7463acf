/*
 * Holds the speaker display after a nickname change as one MinutesSpeakerDisplayModel under field
 * 1. Any other field number is ignored.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesBatchUpdateParagraphNickNameResponseModel implements ProtoMessage {
    @ProtoField(1)
    public MinutesSpeakerDisplayModel newDisplayModel;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.newDisplayModel = (MinutesSpeakerDisplayModel) value;
                break;
        }
    }
}
