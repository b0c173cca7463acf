package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoMessage;

/** Asks to delete a note of a recorder file (NoteGateway.deleteNote); no caller sets a field of it yet. */
public final class DeleteNoteRequestModel implements ProtoMessage {
    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
