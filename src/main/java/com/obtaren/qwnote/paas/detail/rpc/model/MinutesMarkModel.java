/*
 * Carries a mark with an index and length, a start and end time, a word id, a type and a note id,
 * each filled through decode by its @ProtoField number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesMarkModel implements ProtoMessage {
    @ProtoField(1)
    public Integer index;

    @ProtoField(2)
    public Integer length;

    @ProtoField(3)
    public Long startTime;

    @ProtoField(4)
    public Long endTime;

    @ProtoField(5)
    public String wordId;

    @ProtoField(6)
    public Integer type;

    @ProtoField(7)
    public Long noteId;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Every field is a boxed or reference type, so a field whose number never reaches decode
        // stays null rather than zero and must be null-checked before unboxing.
        switch (fieldNumber) {
            case 1:
                // The value must already be an Integer: a Long here throws ClassCastException,
                // because the cast neither widens nor narrows.
                this.index = (Integer) value;
                break;
            case 2:
                this.length = (Integer) value;
                break;
            case 3:
                this.startTime = (Long) value;
                break;
            case 4:
                this.endTime = (Long) value;
                break;
            case 5:
                this.wordId = (String) value;
                break;
            case 6:
                this.type = (Integer) value;
                break;
            case 7:
                this.noteId = (Long) value;
                break;
        }
    }
}
