/*
 * Carries a channel id, participant id, message id and a raw byte payload. decode stores the value
 * for field indices 1 to 4 into the field whose ProtoField number matches, and drops any other
 * index.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziRemoteControlMessagePushModel implements ProtoMessage {
    @ProtoField(1)
    public String channelId;
    @ProtoField(2)
    public String participantId;
    @ProtoField(3)
    public String messageId;
    @ProtoField(4)
    public byte[] byteMessage;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.channelId = (String) value;
                return;
            case 2:
                this.participantId = (String) value;
                return;
            case 3:
                this.messageId = (String) value;
                return;
            // The byte array is assigned by reference, so later changes to the array that was
            // passed in show through byteMessage.
            case 4:
                this.byteMessage = (byte[]) value;
                return;
            default:
                return;
        }
    }
}
