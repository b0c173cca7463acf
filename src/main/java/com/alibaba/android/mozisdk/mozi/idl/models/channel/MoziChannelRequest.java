/*
 * Pairs a channel id with a request string. Decode stores field 1 into channelId and field 2 into
 * request, and leaves either null if it is not delivered.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.channel;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziChannelRequest implements ProtoMessage {
    @ProtoField(1)
    public String channelId;
    @ProtoField(2)
    public String request;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.channelId = (String) value;
                return;
            case 2:
                this.request = (String) value;
                return;
            // Any other index returns without changing state.
            default:
                return;
        }
    }
}
