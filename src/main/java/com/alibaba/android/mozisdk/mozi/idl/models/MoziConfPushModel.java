package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziConfPushModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public Long groupStatusSeqNum;
    @ProtoField(3)
    public String groupId;
    @ProtoField(4)
    public Integer pushType;
    @ProtoField(5)
    public MoziMeetingGroupMemberStatusPushModel moziMeetingGroupMemberStatusPushModel;
    @ProtoField(6)
    public MoziMeetingGroupStatusPushModel moziMeetingGroupStatusPushModel;
    @ProtoField(7)
    public Long statusSeqNum;
    @ProtoField(8)
    public String messageId;
    @ProtoField(9)
    public String pushTime;
    @ProtoField(10)
    public String operatorInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.groupStatusSeqNum = (Long) value;
                return;
            case 3:
                this.groupId = (String) value;
                return;
            case 4:
                this.pushType = (Integer) value;
                return;
            case 5:
                this.moziMeetingGroupMemberStatusPushModel = (MoziMeetingGroupMemberStatusPushModel) value;
                return;
            case 6:
                this.moziMeetingGroupStatusPushModel = (MoziMeetingGroupStatusPushModel) value;
                return;
            case 7:
                this.statusSeqNum = (Long) value;
                return;
            case 8:
                this.messageId = (String) value;
                return;
            case 9:
                this.pushTime = (String) value;
                return;
            case 10:
                this.operatorInfo = (String) value;
                return;
            default:
                return;
        }
    }
}
