/*
 * Holds the reply of createNote: decode stores a decoded NoteDTO under field 1 and ignores every
 * other number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The note created. */
public final class CreateNoteResultModel implements ProtoMessage {
    @ProtoField(1)
    public NoteDTO note;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                // The cast throws ClassCastException unless value is a NoteDTO or null.
                this.note = (NoteDTO) value;
                break;
            default:
                break;
        }
    }
}
