package com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziTimerPushModel implements ProtoMessage {
    @ProtoField(1)
    public String timerId;
    @ProtoField(2)
    public Integer status;
    @ProtoField(3)
    public String totalDuration;
    @ProtoField(4)
    public String startTimestamp;
    @ProtoField(5)
    public String elapsedAtPause;
    @ProtoField(6)
    public String operatorUid;
    @ProtoField(7)
    public String version;
    @ProtoField(8)
    public String action;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.timerId = (String) value;
                return;
            case 2:
                this.status = (Integer) value;
                return;
            case 3:
                this.totalDuration = (String) value;
                return;
            case 4:
                this.startTimestamp = (String) value;
                return;
            case 5:
                this.elapsedAtPause = (String) value;
                return;
            case 6:
                this.operatorUid = (String) value;
                return;
            case 7:
                this.version = (String) value;
                return;
            case 8:
                this.action = (String) value;
                return;
            default:
                return;
        }
    }
}
