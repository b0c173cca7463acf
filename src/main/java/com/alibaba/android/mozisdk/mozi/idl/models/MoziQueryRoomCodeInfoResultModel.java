/*
 * Holds a room code lookup result of three strings, roomCode, pstnNum and shareMsg, which decode
 * sets from tags 1 to 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryRoomCodeInfoResultModel implements ProtoMessage {
    @ProtoField(1)
    public String roomCode;
    @ProtoField(2)
    public String pstnNum;
    @ProtoField(3)
    public String shareMsg;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // A repeated tag overwrites the earlier value, and a tag outside 1 to 3 is skipped without
        // error.
        switch (index) {
            case 1:
                this.roomCode = (String) value;
                return;
            case 2:
                this.pstnNum = (String) value;
                return;
            case 3:
                this.shareMsg = (String) value;
                return;
            default:
                return;
        }
    }
}
