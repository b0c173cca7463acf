/*
 * A timer's state as MoziTimerResultModel holds it in field 1: id, status, total duration, start
 * timestamp, elapsed time at pause, operator uid and version, each set by decode from its field
 * number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziTimerStateModel implements ProtoMessage {
    @ProtoField(1)
    public String timerId;
    @ProtoField(2)
    public Integer status;
    @ProtoField(3)
    public Integer totalDuration;
    /**
     * Held as a Long, unlike the Integer duration fields, so decode must receive a Long for field
     * 4.
     */
    @ProtoField(4)
    public Long startTimestamp;
    @ProtoField(5)
    public Integer elapsedAtPause;
    @ProtoField(6)
    public String operatorUid;
    @ProtoField(7)
    public Integer version;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Fields 1 to 7 match MoziTimerPushModel's numbering; any other number is ignored.
        switch (index) {
            case 1:
                this.timerId = (String) value;
                return;
            case 2:
                this.status = (Integer) value;
                return;
            case 3:
                this.totalDuration = (Integer) value;
                return;
            case 4:
                this.startTimestamp = (Long) value;
                return;
            case 5:
                this.elapsedAtPause = (Integer) value;
                return;
            case 6:
                this.operatorUid = (String) value;
                return;
            case 7:
                this.version = (Integer) value;
                return;
            default:
                return;
        }
    }
}
