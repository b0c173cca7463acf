/*
 * Holds a request id and a room id. decode sets requestId for index 1 and roomId for index 2, and
 * ignores any other index.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupIdsQueryModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String roomId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Both values are cast to String, so a value of another type throws ClassCastException.
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.roomId = (String) value;
                return;
            default:
                return;
        }
    }
}
