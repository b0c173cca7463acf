package com.obtaren.qwnote.paas.record.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * One live transcript push ("doc.transcribe"): the recording task it belongs to, the event kind
 * (4 is a paragraph), the text type ("ParagraphEnd" ends a paragraph), the sequence, and the
 * recognition content as JSON (stableResult/dynamicResult with result, targetLang and index;
 * isTranslateResult, startTime, timestamp), as RealtimeMinutesKt.parseTranscribeResult reads it.
 */
public final class TranscribeResult implements ProtoMessage {
    @ProtoField(1)
    public String data;
    @ProtoField(2)
    public Long taskId;
    @ProtoField(3)
    public Integer eventEnum;
    @ProtoField(4)
    public String textType;
    @ProtoField(5)
    public String content;
    @ProtoField(6)
    public Long sequence;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.data = (String) value;
                break;
            case 2:
                this.taskId = (Long) value;
                break;
            case 3:
                this.eventEnum = (Integer) value;
                break;
            case 4:
                this.textType = (String) value;
                break;
            case 5:
                this.content = (String) value;
                break;
            case 6:
                this.sequence = (Long) value;
                break;
        }
    }
}
