/*
 * Describes one paragraph edit with a String id and text, nested sentence and mark lists, a time
 * span, and a main speaker and a sub speaker, each given an id, a nickname and a uid. decode
 * assigns one field per call by @ProtoField number, so filling the whole message takes one call
 * per field.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesModifyParagraphModel implements ProtoMessage {
    @ProtoField(1)
    public String paragraphId;

    @ProtoField(2)
    public String paragraph;

    /**
     * Holds MinutesSentenceModel items, but the raw cast in decode does not check the element
     * types.
     */
    @ProtoField(3)
    public List<MinutesSentenceModel> content;

    @ProtoField(4)
    public List<MinutesMarkModel> mark;

    @ProtoField(5)
    public Long startTime;

    @ProtoField(6)
    public Long endTime;

    @ProtoField(7)
    public String speakerId;

    @ProtoField(8)
    public String nickName;

    @ProtoField(9)
    public String uid;

    @ProtoField(10)
    public String subSpeakerId;

    @ProtoField(11)
    public String subSpeakerNickname;

    @ProtoField(12)
    public String subSpeakerUid;

    @Override
    public void decode(int fieldNumber, Object value) {
        // A second call with the same number replaces the earlier value, and for content and mark
        // it replaces the whole list rather than merging the two.
        switch (fieldNumber) {
            case 1:
                this.paragraphId = (String) value;
                break;
            case 2:
                this.paragraph = (String) value;
                break;
            case 3:
                this.content = (List) value;
                break;
            case 4:
                this.mark = (List) value;
                break;
            case 5:
                // startTime and endTime are Long, so an Integer value for either throws
                // ClassCastException.
                this.startTime = (Long) value;
                break;
            case 6:
                this.endTime = (Long) value;
                break;
            case 7:
                this.speakerId = (String) value;
                break;
            case 8:
                this.nickName = (String) value;
                break;
            case 9:
                this.uid = (String) value;
                break;
            case 10:
                this.subSpeakerId = (String) value;
                break;
            case 11:
                this.subSpeakerNickname = (String) value;
                break;
            case 12:
                this.subSpeakerUid = (String) value;
                break;
        }
    }
}
