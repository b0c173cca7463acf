/*
 * Describes one audio clip as a URL with a start and an end time, each set separately by decode.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class SpeakerAudioPreviewModel implements ProtoMessage {

    @ProtoField(1)
    public String url;//    音频url

    /**
     * Start and end are stored as given; nothing here checks that startTime is not later than
     * endTime or that either is set.
     */
    @ProtoField(2)
    public Long startTime;//    开始时间

    @ProtoField(3)
    public Long endTime;//    结束时间

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.url = (String) value;
                break;
            case 2:
                this.startTime = (Long) value;
                break;
            case 3:
                this.endTime = (Long) value;
                break;
        }
    }

}
