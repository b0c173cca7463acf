/*
 * Holds a request to remove one channel, named by its translator room code, from a conference.
 * decode maps tags 1, 2 and 3 to the request id, the conference id and the room code, and ignores
 * any other tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelRemoveModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public String translatorRoomCode;

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    return;
                }
                this.translatorRoomCode = (String) value;
                return;
            }
            this.conferenceId = (String) value;
            return;
        }
        this.requestId = (String) value;
    }
}
