/*
 * Four String fields name a room, user and participant, plus a properties string, each set by
 * decode from field numbers 1 to 4. Any other number is ignored, and a non-String value throws
 * ClassCastException.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziControlUpdateUserModel implements ProtoMessage {
    @ProtoField(1)
    public String roomId;
    @ProtoField(2)
    public String userId;
    @ProtoField(3)
    public String participantId;
    /**
     * Kept as a single String; decode does not parse it.
     */
    @ProtoField(4)
    public String properties;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.roomId = (String) value;
                return;
            case 2:
                this.userId = (String) value;
                return;
            case 3:
                this.participantId = (String) value;
                return;
            case 4:
                this.properties = (String) value;
                return;
            default:
                return;
        }
    }
}
