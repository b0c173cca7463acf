/*
 * Describes one speaker entry: an id, a display name and a nested SpeakerAudioPreviewModel, each
 * set by decode.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class SpeakerAudioPreviewItemModel implements ProtoMessage {

    @ProtoField(1)
    public String speakerUid;

    /**
     * No field uses number 2, so decode treats 2 like any unmatched number and ignores it.
     */
    @ProtoField(3)
    public SpeakerAudioPreviewModel speakerAudio;//    发言人片段

    @ProtoField(4)
    public String nickname;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.speakerUid = (String) value;
                break;
            case 3:
                // The value must already be a SpeakerAudioPreviewModel instance; decode only casts
                // it and does not decode nested fields itself.
                this.speakerAudio = (SpeakerAudioPreviewModel) value;
                break;
            case 4:
                this.nickname = (String) value;
                break;
        }
    }
}
