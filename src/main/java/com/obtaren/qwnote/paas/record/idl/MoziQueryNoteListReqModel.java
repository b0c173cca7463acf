/*
 * Request message carrying one task uuid, filled field by field through decode.
 */
package com.obtaren.qwnote.paas.record.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MoziQueryNoteListReqModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Field numbers other than 1 are ignored, so taskUuid stays null unless field 1 arrives.
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
        }
    }
}
