/*
 * Carries the arguments of queryNoteList. decode assigns one tagged field per call by its wire
 * number and skips numbers it does not know.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Asks for the notes of one recorder file of an account. */
public final class QueryNoteListRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String accountId;

    @ProtoField(2)
    public Integer accountType;

    /**
     * The file is given both as a Long fid and as a String fileId. decode fills each one on its
     * own, and neither is derived from the other.
     */
    @ProtoField(3)
    public Long fid;

    @ProtoField(4)
    public String fileId;

    @ProtoField(5)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldNumber, Object value) {
        // A repeated field number replaces the earlier value.
        switch (fieldNumber) {
            case 1:
                this.accountId = (String) value;
                break;
            case 2:
                this.accountType = (Integer) value;
                break;
            case 3:
                this.fid = (Long) value;
                break;
            case 4:
                this.fileId = (String) value;
                break;
            case 5:
                this.requestId = (String) value;
                break;
            default:
                break;
        }
    }
}
