/*
 * Represents one push envelope from the conference server. It holds routing and ordering data
 * (conference and group ids, pushType, two sequence numbers, messageId, pushTime, operatorInfo)
 * plus one slot for each payload model. decode fills the 23 numbered fields one at a time from
 * values that are already built. The class itself does not link pushType to a payload slot, so
 * which slots are set depends only on what the message carries.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziExtensionAppMessageModel;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfPushModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    /**
     * The two sequence numbers are kept apart: groupStatusSeqNum here and statusSeqNum at field 7.
     * Both are boxed Longs and are null when the push leaves them out.
     */
    @ProtoField(2)
    public Long groupStatusSeqNum;
    @ProtoField(3)
    public String groupId;
    /**
     * pushType is a nullable Integer, so switching on it directly unboxes it and throws
     * NullPointerException when it is absent.
     */
    @ProtoField(4)
    public Integer pushType;
    /**
     * Fields 5 and 6 carry meeting-group payloads and sit among the header fields, ahead of the
     * other payloads at 11 to 23.
     */
    @ProtoField(5)
    public MoziMeetingGroupMemberStatusPushModel moziMeetingGroupMemberStatusPushModel;
    @ProtoField(6)
    public MoziMeetingGroupStatusPushModel moziMeetingGroupStatusPushModel;
    @ProtoField(7)
    public Long statusSeqNum;
    @ProtoField(8)
    public String messageId;
    @ProtoField(9)
    public Long pushTime;
    /**
     * operatorInfo is a whole OperatorInfo object, not an id, so it arrives here already decoded.
     */
    @ProtoField(10)
    public OperatorInfo operatorInfo;
    // The payloads of the push types (ConfPushDispatcher hands the one its handler takes).
    @ProtoField(11)
    public MoziConfInvitePushModel confInvitePushModel;
    @ProtoField(12)
    public MoziConfUsersPushModel confUsersPushModel;
    @ProtoField(13)
    public MoziConfInfoPushModel confInfoPushModel;
    @ProtoField(14)
    public MoziConfPropertyPushModel confPropertyPushModel;
    @ProtoField(15)
    public MoziConfNotifyPushModel confNotifyPushModel;
    @ProtoField(16)
    public MoziQueryRoomInfoModel queryRoomInfoModel;
    @ProtoField(17)
    public MoziHeartbeatSubscriptionCheckResultAsyncModel heartbeatSubscriptionCheckResultModel;
    @ProtoField(18)
    public MoziMigrateRoomPushModel migrateRoomPushModel;
    @ProtoField(19)
    public MoziPermissionPushModel permissionPushModel;
    @ProtoField(20)
    public MoziWaitingRoomMemberStatusPushModel waitingRoomMemberStatusPushModel;
    @ProtoField(21)
    public MoziExtensionAppMessageModel extensionAppMessageModel;
    @ProtoField(22)
    public MoziConfChannelPushModel confChannelPushModel;
    @ProtoField(23)
    public MoziSignalingPushModel signalingPushModel;

    /**
     * Every case casts value to the field's own type, so the caller must pass each nested model
     * already decoded; any other kind of value for a payload number throws ClassCastException. A
     * number set twice keeps the last value, and unknown numbers go to default and are dropped.
     */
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
                this.pushTime = (Long) value;
                return;
            case 10:
                this.operatorInfo = (OperatorInfo) value;
                return;
            case 11:
                this.confInvitePushModel = (MoziConfInvitePushModel) value;
                return;
            case 12:
                this.confUsersPushModel = (MoziConfUsersPushModel) value;
                return;
            case 13:
                this.confInfoPushModel = (MoziConfInfoPushModel) value;
                return;
            case 14:
                this.confPropertyPushModel = (MoziConfPropertyPushModel) value;
                return;
            case 15:
                this.confNotifyPushModel = (MoziConfNotifyPushModel) value;
                return;
            case 16:
                this.queryRoomInfoModel = (MoziQueryRoomInfoModel) value;
                return;
            case 17:
                this.heartbeatSubscriptionCheckResultModel = (MoziHeartbeatSubscriptionCheckResultAsyncModel) value;
                return;
            case 18:
                this.migrateRoomPushModel = (MoziMigrateRoomPushModel) value;
                return;
            case 19:
                this.permissionPushModel = (MoziPermissionPushModel) value;
                return;
            case 20:
                this.waitingRoomMemberStatusPushModel = (MoziWaitingRoomMemberStatusPushModel) value;
                return;
            // Field 21's type comes from the extension package. It is the only payload type here
            // imported from outside this package.
            case 21:
                this.extensionAppMessageModel = (MoziExtensionAppMessageModel) value;
                return;
            case 22:
                this.confChannelPushModel = (MoziConfChannelPushModel) value;
                return;
            case 23:
                this.signalingPushModel = (MoziSignalingPushModel) value;
                return;
            default:
                return;
        }
    }
}
