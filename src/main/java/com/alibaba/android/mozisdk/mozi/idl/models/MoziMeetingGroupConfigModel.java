package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziMeetingGroupConfigModel implements ProtoMessage {
    @ProtoField(1)
    public String status;
    @ProtoField(2)
    public String allowLeaveFreely;
    @ProtoField(3)
    public String allowJoinFreely;
    @ProtoField(4)
    public String allowAutoAnswer;
    @ProtoField(5)
    public Long startTime;
    @ProtoField(6)
    public Long maxDuration;
    @ProtoField(7)
    public Integer delayCloseTime;
    @ProtoField(8)
    public String overtime;
    @ProtoField(9)
    public String allowOvertimePrompt;
    @ProtoField(10)
    public String allowDelayCloseTime;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.status = (String) value;
                return;
            case 2:
                this.allowLeaveFreely = (String) value;
                return;
            case 3:
                this.allowJoinFreely = (String) value;
                return;
            case 4:
                this.allowAutoAnswer = (String) value;
                return;
            case 5:
                this.startTime = (Long) value;
                return;
            case 6:
                this.maxDuration = (Long) value;
                return;
            case 7:
                this.delayCloseTime = (Integer) value;
                return;
            case 8:
                this.overtime = (String) value;
                return;
            case 9:
                this.allowOvertimePrompt = (String) value;
                return;
            case 10:
                this.allowDelayCloseTime = (String) value;
                return;
            default:
                return;
        }
    }
}
