package com.selrovel.protocol.config;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * The body of an old-protocol "/up/pre" request for a group conversation: the conversation id,
 * encoded like the upload/model messages.
 */
public final class UploadModel implements ProtoMessage {
    @ProtoField(1)
    public String conversationId;

    @Override
    public void decode(int index, Object value) {
        if (index == 1) {
            conversationId = (String) value;
        }
    }
}
