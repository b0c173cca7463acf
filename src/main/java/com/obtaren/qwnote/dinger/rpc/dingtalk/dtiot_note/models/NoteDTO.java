package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A note taken on a recorder file: its id, when it was taken (epoch ms) and where in the recording (ms), its type, content type, content and state. */
public final class NoteDTO implements ProtoMessage {
    @ProtoField(1)
    public String noteId;

    @ProtoField(2)
    public Long noteTime;

    @ProtoField(3)
    public Long relativeTime;

    @ProtoField(4)
    public Integer noteType;

    @ProtoField(5)
    public Integer contentType;

    @ProtoField(6)
    public String content;

    @ProtoField(7)
    public Integer state;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.noteId = (String) value;
                break;
            case 2:
                this.noteTime = (Long) value;
                break;
            case 3:
                this.relativeTime = (Long) value;
                break;
            case 4:
                this.noteType = (Integer) value;
                break;
            case 5:
                this.contentType = (Integer) value;
                break;
            case 6:
                this.content = (String) value;
                break;
            case 7:
                this.state = (Integer) value;
                break;
            default:
                break;
        }
    }
}
