/*
 * Reply message holding a list of note details, filled through decode as each numbered field
 * arrives.
 */
package com.obtaren.qwnote.paas.record.idl;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziQueryNoteListRspModel implements ProtoMessage {
    @ProtoField(1)
    public List<MinutesNoteDetailModel> noteList;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            // Any other field number is skipped, so noteList stays null if field 1 never comes.
            case 1:
                this.noteList = (List) value;
                break;
        }
    }
}
