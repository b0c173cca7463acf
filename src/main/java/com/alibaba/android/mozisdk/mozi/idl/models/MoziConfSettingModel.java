/*
 * Bundles 17 conference settings, each with its own model type, and is reached through
 * MoziConfInfoModel.confSettingModel. decode stores each setting under its number, so a message
 * that carries only some settings leaves the rest null.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfSettingModel implements ProtoMessage {
    /**
     * Each setting is a separate object, so reading one, for example lockMicSetting, first needs a
     * null check on it.
     */
    @ProtoField(1)
    public LockRoomSetting lockRoomSetting;
    @ProtoField(2)
    public WaitingRoomSetting waitingRoomSetting;
    @ProtoField(3)
    public InnerOrgSetting innerOrgSetting;
    @ProtoField(4)
    public WaterMarkSetting waterMarkSetting;
    @ProtoField(5)
    public OnlyHostScreenShareSetting onlyHostScreenShareSetting;
    @ProtoField(6)
    public OnlyHostAnnotationSetting onlyHostAnnotationSetting;
    @ProtoField(7)
    public LockMicSetting lockMicSetting;
    @ProtoField(8)
    public LockCameraSetting lockCameraSetting;
    @ProtoField(9)
    public OnlyHostInMeetingChatSetting onlyHostInMeetingChatSetting;
    @ProtoField(10)
    public LockNickSetting lockNickSetting;
    @ProtoField(11)
    public NotAllowApplyCloudRecordSetting notAllowApplyCloudRecordSetting;
    @ProtoField(12)
    public NotAllowShowProfileSetting notAllowShowProfileSetting;
    /**
     * Fields 13 to 15 use DTO types, and the name lockModifyMuteOnJoinSetting differs from its
     * type LockModifyMuteOnJoinDTO. When editing, match fields by number, not by name.
     */
    @ProtoField(13)
    public ScreenPrivacySettingDTO screenPrivacySetting;
    @ProtoField(14)
    public LockModifyMuteOnJoinDTO lockModifyMuteOnJoinSetting;
    @ProtoField(15)
    public SharingQueueSettingDTO sharingQueueSetting;
    @ProtoField(16)
    public AiAgentSummarySetting aiAgentSummarySetting;
    @ProtoField(17)
    public CloudCallMinutesSetting cloudCallMinutesSetting;

    /**
     * Each case needs the value to be an instance of that setting's type. Any other type throws
     * ClassCastException, and null clears the setting. Numbers outside 1 to 17 reach default and
     * leave the object unchanged.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lockRoomSetting = (LockRoomSetting) value;
                return;
            case 2:
                this.waitingRoomSetting = (WaitingRoomSetting) value;
                return;
            case 3:
                this.innerOrgSetting = (InnerOrgSetting) value;
                return;
            case 4:
                this.waterMarkSetting = (WaterMarkSetting) value;
                return;
            case 5:
                this.onlyHostScreenShareSetting = (OnlyHostScreenShareSetting) value;
                return;
            case 6:
                this.onlyHostAnnotationSetting = (OnlyHostAnnotationSetting) value;
                return;
            case 7:
                this.lockMicSetting = (LockMicSetting) value;
                return;
            case 8:
                this.lockCameraSetting = (LockCameraSetting) value;
                return;
            case 9:
                this.onlyHostInMeetingChatSetting = (OnlyHostInMeetingChatSetting) value;
                return;
            case 10:
                this.lockNickSetting = (LockNickSetting) value;
                return;
            case 11:
                this.notAllowApplyCloudRecordSetting = (NotAllowApplyCloudRecordSetting) value;
                return;
            case 12:
                this.notAllowShowProfileSetting = (NotAllowShowProfileSetting) value;
                return;
            case 13:
                this.screenPrivacySetting = (ScreenPrivacySettingDTO) value;
                return;
            case 14:
                this.lockModifyMuteOnJoinSetting = (LockModifyMuteOnJoinDTO) value;
                return;
            case 15:
                this.sharingQueueSetting = (SharingQueueSettingDTO) value;
                return;
            case 16:
                this.aiAgentSummarySetting = (AiAgentSummarySetting) value;
                return;
            case 17:
                this.cloudCallMinutesSetting = (CloudCallMinutesSetting) value;
                return;
            default:
                return;
        }
    }
}
