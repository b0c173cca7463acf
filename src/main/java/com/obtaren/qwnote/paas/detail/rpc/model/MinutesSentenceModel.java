/*
 * Models a sentence with its text, a time span, a uid, a list of MinutesWordModel words and a list
 * of nested sentences of its own type, each filled through decode by field number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesSentenceModel implements ProtoMessage {
    @ProtoField(1)
    public String sentence;

    @ProtoField(2)
    public Long startTime;

    @ProtoField(3)
    public Long endTime;

    @ProtoField(4)
    public String uid;

    @ProtoField(5)
    public List<MinutesWordModel> words;

    /**
     * subSentences is typed as this same class, so sentences can nest to any depth, and decode
     * only stores the list it is given without walking it.
     */
    @ProtoField(6)
    public List<MinutesSentenceModel> subSentences;

    @Override
    public void decode(int fieldNumber, Object value) {
        // A repeated number replaces the field outright, so a second words or subSentences list
        // discards the first.
        switch (fieldNumber) {
            case 1:
                this.sentence = (String) value;
                break;
            case 2:
                this.startTime = (Long) value;
                break;
            case 3:
                this.endTime = (Long) value;
                break;
            case 4:
                this.uid = (String) value;
                break;
            case 5:
                this.words = (List) value;
                break;
            case 6:
                this.subSentences = (List) value;
                break;
        }
    }
}
