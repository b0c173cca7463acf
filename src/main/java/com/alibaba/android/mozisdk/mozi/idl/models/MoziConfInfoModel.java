/*
 * Gathers a conference's full state as sent by the server: identity, timing, settings, host and
 * users, screen sharing, and live and control state. decode stores its 34 numbered fields one call
 * at a time, so an instance is complete only after the decoder has passed every field in the
 * message, and any field it never passes stays null. It nests other models such as
 * MoziConfSettingModel, MoziConfControlInfoModel, MoziConfLiveInfoModel and MoziConfUserModel.
 * MoziConfInfoPushModel and MoziConfInvitePushModel in turn carry it.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfInfoModel implements ProtoMessage {
    /**
     * All 34 fields are boxed or reference types, so a field that never arrives reads as null,
     * never 0 or false. Unboxing lastModifyTime, or any Integer or Boolean here, without a null
     * check throws NullPointerException.
     */
    @ProtoField(1)
    public Long lastModifyTime;
    @ProtoField(2)
    public MoziMeetingGroupConfigModel meetingGroupConfigModel;
    @ProtoField(3)
    public String extInfo;
    @ProtoField(4)
    public Integer mediaStatus;
    @ProtoField(5)
    public Long mediaStatusLastModifyTime;
    @ProtoField(6)
    public String licenseMap;
    @ProtoField(7)
    public List<MoziConfUserModel> userList;
    /**
     * mainHost is its own MoziConfUserModel, set apart from userList, so it stays set even when
     * userList is null or empty.
     */
    @ProtoField(8)
    public MoziConfUserModel mainHost;
    @ProtoField(9)
    public Boolean enableFunctionDetail;
    @ProtoField(10)
    public MoziConfSettingModel confSettingModel;
    @ProtoField(11)
    public String conferenceId;
    @ProtoField(12)
    public Integer nickLockStatus;
    @ProtoField(13)
    public MoziWaitingRoomConfigModel waitingRoomConfigModel;
    @ProtoField(14)
    public String confProtocolVersion;
    @ProtoField(15)
    public String confType;
    @ProtoField(16)
    public String conversationId;
    @ProtoField(17)
    public Long startTime;
    @ProtoField(18)
    public String title;
    @ProtoField(19)
    public String bizType;
    @ProtoField(20)
    public String roomCode;
    @ProtoField(21)
    public String pstnNum;
    @ProtoField(22)
    public String globalConfigVersion;
    /**
     * liveInfo wraps only a nullable Integer status, so both liveInfo and its status need null
     * checks.
     */
    @ProtoField(23)
    public MoziConfLiveInfoModel liveInfo;
    @ProtoField(24)
    public Integer lockStatus;
    /**
     * Check controlInfo for null before calling isControlStatus(). When its status is null, that
     * method returns false.
     */
    @ProtoField(25)
    public MoziConfControlInfoModel controlInfo;
    @ProtoField(26)
    public String onScreenSharingStatusUid;
    @ProtoField(27)
    public String onScreenSharingParticipantId;
    @ProtoField(28)
    public Long orgId;
    @ProtoField(29)
    public Boolean cameraOpenNumUpperLimited;
    /**
     * onScreenSharingStartTime is a String while startTime is a Long, so the two cannot be
     * compared without parsing.
     */
    @ProtoField(30)
    public String onScreenSharingStartTime;
    @ProtoField(31)
    public List<MoziConfExtensionAppSetting> moziConfExtensionAppSetting;
    @ProtoField(32)
    public String creator;
    @ProtoField(33)
    public String creatorNick;
    @ProtoField(34)
    public Integer pipStatus;

    /**
     * decode is one switch from field number to field: each case casts the value to the declared
     * type and stores it. A second value for the same number overwrites the first, so the last one
     * wins. An unknown number goes to default and is dropped, so fields this class does not know
     * cause no error.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lastModifyTime = (Long) value;
                return;
            case 2:
                this.meetingGroupConfigModel = (MoziMeetingGroupConfigModel) value;
                return;
            case 3:
                this.extInfo = (String) value;
                return;
            case 4:
                this.mediaStatus = (Integer) value;
                return;
            case 5:
                this.mediaStatusLastModifyTime = (Long) value;
                return;
            case 6:
                this.licenseMap = (String) value;
                return;
            // The raw (List) cast checks only that value is a List. An element of the wrong type
            // fails later, where it is read as MoziConfUserModel. Field 31 below is handled the
            // same way.
            case 7:
                this.userList = (List) value;
                return;
            case 8:
                this.mainHost = (MoziConfUserModel) value;
                return;
            case 9:
                this.enableFunctionDetail = (Boolean) value;
                return;
            case 10:
                this.confSettingModel = (MoziConfSettingModel) value;
                return;
            case 11:
                this.conferenceId = (String) value;
                return;
            case 12:
                this.nickLockStatus = (Integer) value;
                return;
            case 13:
                this.waitingRoomConfigModel = (MoziWaitingRoomConfigModel) value;
                return;
            case 14:
                this.confProtocolVersion = (String) value;
                return;
            case 15:
                this.confType = (String) value;
                return;
            case 16:
                this.conversationId = (String) value;
                return;
            case 17:
                this.startTime = (Long) value;
                return;
            case 18:
                this.title = (String) value;
                return;
            case 19:
                this.bizType = (String) value;
                return;
            case 20:
                this.roomCode = (String) value;
                return;
            case 21:
                this.pstnNum = (String) value;
                return;
            case 22:
                this.globalConfigVersion = (String) value;
                return;
            case 23:
                this.liveInfo = (MoziConfLiveInfoModel) value;
                return;
            case 24:
                this.lockStatus = (Integer) value;
                return;
            case 25:
                this.controlInfo = (MoziConfControlInfoModel) value;
                return;
            case 26:
                this.onScreenSharingStatusUid = (String) value;
                return;
            case 27:
                this.onScreenSharingParticipantId = (String) value;
                return;
            case 28:
                this.orgId = (Long) value;
                return;
            case 29:
                this.cameraOpenNumUpperLimited = (Boolean) value;
                return;
            case 30:
                this.onScreenSharingStartTime = (String) value;
                return;
            case 31:
                this.moziConfExtensionAppSetting = (List) value;
                return;
            case 32:
                this.creator = (String) value;
                return;
            case 33:
                this.creatorNick = (String) value;
                return;
            case 34:
                this.pipStatus = (Integer) value;
                return;
            default:
                return;
        }
    }
}
