/*
 * Holds the ids for sending a card for a channel: request, conference, conversation and translator
 * room code. decode uses an if-else chain that works the same as the nested checks in the other
 * files: it sets one field for each tag from 1 to 4 and does nothing otherwise.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziSiChannelCardSendModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public String conversationId;
    @ProtoField(4)
    public String translatorRoomCode;

    @Override
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.requestId = (String) value;
        } else if (tag == 2) {
            this.conferenceId = (String) value;
        } else if (tag == 3) {
            this.conversationId = (String) value;
        } else if (tag == 4) {
            this.translatorRoomCode = (String) value;
        }
    }
}
