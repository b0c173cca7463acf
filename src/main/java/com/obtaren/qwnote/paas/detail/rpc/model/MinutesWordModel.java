/*
 * Models one word with a String wordId, its text and Long start and end times, and serves as the
 * element type of MinutesSentenceModel.words.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesWordModel implements ProtoMessage {
    /**
     * wordId is a String here just as in MinutesMarkModel.wordId, so the two compare without
     * conversion.
     */
    @ProtoField(1)
    public String wordId;

    @ProtoField(2)
    public String word;

    @ProtoField(3)
    public Long startTime;

    @ProtoField(4)
    public Long endTime;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.wordId = (String) value;
                break;
            case 2:
                this.word = (String) value;
                break;
            case 3:
                this.startTime = (Long) value;
                break;
            case 4:
                this.endTime = (Long) value;
                break;
        }
    }
}
