/*
 * Wraps the list of speaker entries returned for an audio preview, held under field number 1.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class SpeakerAudioPreviewResponseModel implements ProtoMessage {

    @ProtoField(1)
    public List<SpeakerAudioPreviewItemModel> speakerList;//    发言人片段列表

    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) {
            // The raw List cast is unchecked, so a non-SpeakerAudioPreviewItemModel element only
            // fails when read.
            this.speakerList = (List) value;
        }
    }
}
