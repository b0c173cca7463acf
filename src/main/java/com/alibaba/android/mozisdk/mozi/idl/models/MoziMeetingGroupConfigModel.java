/*
 * Holds ten group settings: an Integer status, six Boolean flags, a start time, a maximum duration
 * and a delay close time. decode sets the one field whose @ProtoField number equals the index and
 * ignores other indexes.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziMeetingGroupConfigModel implements ProtoMessage {
    @ProtoField(1)
    public Integer status;
    @ProtoField(2)
    public Boolean allowLeaveFreely;
    @ProtoField(3)
    public Boolean allowJoinFreely;
    @ProtoField(4)
    public Boolean allowAutoAnswer;
    @ProtoField(5)
    public Long startTime;
    /**
     * No unit or bound is applied to startTime or maxDuration here.
     */
    @ProtoField(6)
    public Long maxDuration;
    /**
     * delayCloseTime is an Integer while startTime and maxDuration are Long, so a Long value at
     * index 7 throws ClassCastException.
     */
    @ProtoField(7)
    public Integer delayCloseTime;
    @ProtoField(8)
    public Boolean overtime;
    @ProtoField(9)
    public Boolean allowOvertimePrompt;
    @ProtoField(10)
    public Boolean allowDelayCloseTime;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.status = (Integer) value;
                return;
            case 2:
                this.allowLeaveFreely = (Boolean) value;
                return;
            case 3:
                this.allowJoinFreely = (Boolean) value;
                return;
            case 4:
                this.allowAutoAnswer = (Boolean) value;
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
                this.overtime = (Boolean) value;
                return;
            case 9:
                this.allowOvertimePrompt = (Boolean) value;
                return;
            case 10:
                this.allowDelayCloseTime = (Boolean) value;
                return;
            default:
                // Indexes outside 1 to 10 are ignored, and a repeated index overwrites the earlier
                // value.
                return;
        }
    }
}
