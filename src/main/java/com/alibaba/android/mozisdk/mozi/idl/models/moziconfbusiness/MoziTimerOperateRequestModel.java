/*
 * Request to act on one timer of a conference: which timer, the action, a version and a duration,
 * each set by decode from its field number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziTimerOperateRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String timerId;
    @ProtoField(3)
    public String action;
    /**
     * This and the other Integer fields stay null until decode sets them, so readers must check
     * for null before unboxing.
     */
    @ProtoField(4)
    public Integer version;
    @ProtoField(5)
    public Integer duration;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Numbers above 5 are ignored.
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.timerId = (String) value;
                return;
            case 3:
                this.action = (String) value;
                return;
            case 4:
                this.version = (Integer) value;
                return;
            case 5:
                this.duration = (Integer) value;
                return;
            default:
                return;
        }
    }
}
