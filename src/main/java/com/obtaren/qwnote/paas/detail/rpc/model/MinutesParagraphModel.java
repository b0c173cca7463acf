/*
 * Models a transcript paragraph with a numeric uuid and index, its text, sentence content, a time
 * span, speaker ids and names, nested display and voice-print speaker models, and a mark list. It
 * is the item type of both MinutesParagraphResponseModel.itemList and
 * MinutesUpdateParagraphResponseModel.itemList. decode sets one field per call, keyed by the same
 * number as the field's @ProtoField.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesParagraphModel implements ProtoMessage {
    /**
     * This id is a Long, while MinutesModifyParagraphModel.paragraphId is a String, so values
     * cannot pass between the two classes without conversion.
     */
    @ProtoField(1)
    public Long uuid;

    @ProtoField(2)
    public Long index;

    @ProtoField(3)
    public String paragraph;

    @ProtoField(4)
    public List<MinutesSentenceModel> content;

    @ProtoField(5)
    public Long startTime;

    @ProtoField(6)
    public Long endTime;

    @ProtoField(7)
    public String speakerId;

    /**
     * Because originalSpeakerId takes number 8, nickName and the fields after it sit one number
     * higher than in MinutesModifyParagraphModel: nickName is 8 there and 9 here, and mark moves
     * from 4 to 16.
     */
    @ProtoField(8)
    public String originalSpeakerId;

    @ProtoField(9)
    public String nickName;

    @ProtoField(10)
    public String uid;

    @ProtoField(11)
    public String subSpeakerId;

    @ProtoField(12)
    public String subSpeakerNickname;

    @ProtoField(13)
    public String subSpeakerUid;

    @ProtoField(14)
    public MinutesSpeakerDisplayModel speakerDisplayModel;

    @ProtoField(15)
    public MinutesVoicePrintSpeakerModel voicePrintSpeakerModel;

    @ProtoField(16)
    public List<MinutesMarkModel> mark;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Cases 14 and 15 expect nested message objects that are already decoded, and any other
        // type throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                this.uuid = (Long) value;
                break;
            case 2:
                this.index = (Long) value;
                break;
            case 3:
                this.paragraph = (String) value;
                break;
            case 4:
                this.content = (List) value;
                break;
            case 5:
                this.startTime = (Long) value;
                break;
            case 6:
                this.endTime = (Long) value;
                break;
            case 7:
                this.speakerId = (String) value;
                break;
            case 8:
                this.originalSpeakerId = (String) value;
                break;
            case 9:
                this.nickName = (String) value;
                break;
            case 10:
                this.uid = (String) value;
                break;
            case 11:
                this.subSpeakerId = (String) value;
                break;
            case 12:
                this.subSpeakerNickname = (String) value;
                break;
            case 13:
                this.subSpeakerUid = (String) value;
                break;
            case 14:
                this.speakerDisplayModel = (MinutesSpeakerDisplayModel) value;
                break;
            case 15:
                this.voicePrintSpeakerModel = (MinutesVoicePrintSpeakerModel) value;
                break;
            case 16:
                // Mark is stored last at number 16, after the nested speaker models.
                this.mark = (List) value;
                break;
        }
    }
}
