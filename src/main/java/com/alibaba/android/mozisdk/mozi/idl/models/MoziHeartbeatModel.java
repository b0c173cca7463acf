/*
 * Holds seven heartbeat fields. decode fills them one at a time: it matches the index to the field
 * with the same @ProtoField number and casts the value to that field's boxed type.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziHeartbeatModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String participantId;
    @ProtoField(3)
    public Boolean forceUpdate;
    @ProtoField(4)
    public Long statusSeqNum;
    @ProtoField(5)
    public Long lastUpdateTime;
    @ProtoField(6)
    public String groupId;
    @ProtoField(7)
    public Long groupStatusSeqNum;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Each case returns at once, so one call sets at most one field. Calling again with the
        // same index overwrites the earlier value, and a null value leaves the field null.
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.participantId = (String) value;
                return;
            case 3:
                this.forceUpdate = (Boolean) value;
                return;
            case 4:
                this.statusSeqNum = (Long) value;
                return;
            case 5:
                this.lastUpdateTime = (Long) value;
                return;
            case 6:
                this.groupId = (String) value;
                return;
            case 7:
                this.groupStatusSeqNum = (Long) value;
                return;
            // Indexes outside 1 to 7 are dropped without error.
            default:
                return;
        }
    }
}
