/*
 * Holds eight string fields of share info: room code, link, schedule start and end times, time
 * limit, meeting password, common share text and phone numbers. decode fills each one from field
 * index 1 to 8.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziShareGetShareInfoResultModel implements ProtoMessage {
    @ProtoField(1)
    public String roomCode;
    @ProtoField(2)
    public String link;
    /**
     * The schedule times and the time limit are kept as raw strings, and nothing here parses them.
     */
    @ProtoField(3)
    public String scheduleStartTime;
    @ProtoField(4)
    public String scheduleEndTime;
    @ProtoField(5)
    public String timeLimit;
    @ProtoField(6)
    public String meetingPassword;
    @ProtoField(7)
    public String commonShareInfo;
    /**
     * pstnNums is a single string, not a list, so any splitting into separate numbers is left to
     * whoever reads it.
     */
    @ProtoField(8)
    public String pstnNums;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.roomCode = (String) value;
                return;
            case 2:
                this.link = (String) value;
                return;
            case 3:
                this.scheduleStartTime = (String) value;
                return;
            case 4:
                this.scheduleEndTime = (String) value;
                return;
            case 5:
                this.timeLimit = (String) value;
                return;
            case 6:
                this.meetingPassword = (String) value;
                return;
            case 7:
                this.commonShareInfo = (String) value;
                return;
            case 8:
                this.pstnNums = (String) value;
                return;
            default:
                return;
        }
    }
}
