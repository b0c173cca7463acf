/*
 * Holds the reply of queryNoteList, a list of NoteDTO under field 1; other field numbers are
 * ignored.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The notes of a recorder file. */
public final class QueryNoteListResultModel implements ProtoMessage {
    @ProtoField(1)
    public java.util.List<NoteDTO> noteList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                // This is an unchecked cast: only the List type is checked here, so a wrong
                // element type fails only when an element is used as a NoteDTO.
                this.noteList = (java.util.List<NoteDTO>) value;
                break;
            default:
                break;
        }
    }
}
