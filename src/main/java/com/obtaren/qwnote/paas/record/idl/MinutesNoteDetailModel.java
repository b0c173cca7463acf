/*
 * Describes one note with a Long noteId, a noteTime, a relativeTimeMs offset, an audioStartTime,
 * type and content type codes, and text content, each set through decode by field number.
 */
package com.obtaren.qwnote.paas.record.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesNoteDetailModel implements ProtoMessage {
    /**
     * noteId is a Long, the same type as MinutesMarkModel.noteId at that class's field 7.
     */
    @ProtoField(1)
    public Long noteId;

    @ProtoField(2)
    public Long noteTime;

    /**
     * noteTime, relativeTimeMs and audioStartTime are three separate Long fields, and decode keeps
     * them independent without deriving one from another.
     */
    @ProtoField(3)
    public Long relativeTimeMs;

    @ProtoField(4)
    public Long audioStartTime;

    @ProtoField(5)
    public Integer type;

    @ProtoField(6)
    public Integer contentType;

    @ProtoField(7)
    public String content;

    @Override
    public void decode(int fieldNumber, Object value) {
        // An Integer value at numbers 1 to 4 or a Long value at 5 or 6 throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                this.noteId = (Long) value;
                break;
            case 2:
                this.noteTime = (Long) value;
                break;
            case 3:
                this.relativeTimeMs = (Long) value;
                break;
            case 4:
                this.audioStartTime = (Long) value;
                break;
            case 5:
                this.type = (Integer) value;
                break;
            case 6:
                this.contentType = (Integer) value;
                break;
            case 7:
                this.content = (String) value;
                break;
        }
    }
}
