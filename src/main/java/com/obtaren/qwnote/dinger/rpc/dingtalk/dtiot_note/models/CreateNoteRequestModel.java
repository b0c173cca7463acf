/*
 * Carries the arguments of DeviceNoteIService.createNote as public fields tagged with their wire
 * numbers. decode fills one field per call from a field number and an already-decoded value.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Creates a note on a recorder file at a point of the recording. */
public final class CreateNoteRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String accountId;

    @ProtoField(2)
    public Integer accountType;

    @ProtoField(3)
    public Long deviceId;

    @ProtoField(4)
    public Long fid;

    @ProtoField(5)
    public Long noteTime;

    @ProtoField(6)
    public Integer noteType;

    @ProtoField(7)
    public Integer contentType;

    @ProtoField(8)
    public String content;

    @ProtoField(9)
    public Long relativeTime;

    /**
     * requestId is field 10 here but field 5 in QueryNoteListRequestModel, so field numbers cannot
     * be copied between request classes.
     */
    @ProtoField(10)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldNumber, Object value) {
        // Each case casts to the field's declared type, so a value of another type throws
        // ClassCastException. A null value clears the field, a repeated number overwrites the
        // earlier value, and numbers above 10 fall to default and are dropped.
        switch (fieldNumber) {
            case 1:
                this.accountId = (String) value;
                break;
            case 2:
                this.accountType = (Integer) value;
                break;
            case 3:
                this.deviceId = (Long) value;
                break;
            case 4:
                this.fid = (Long) value;
                break;
            case 5:
                this.noteTime = (Long) value;
                break;
            case 6:
                this.noteType = (Integer) value;
                break;
            case 7:
                this.contentType = (Integer) value;
                break;
            case 8:
                this.content = (String) value;
                break;
            case 9:
                this.relativeTime = (Long) value;
                break;
            case 10:
                this.requestId = (String) value;
                break;
            default:
                break;
        }
    }
}
