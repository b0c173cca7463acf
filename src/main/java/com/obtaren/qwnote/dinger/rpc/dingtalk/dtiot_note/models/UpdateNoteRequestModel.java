package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoMessage;

/** Asks to update a note of a recorder file (NoteGateway.updateNote); no caller sets a field of it yet. */
public final class UpdateNoteRequestModel implements ProtoMessage {
    @Override
    public void decode(int fieldNumber, Object value) {
    }
}
