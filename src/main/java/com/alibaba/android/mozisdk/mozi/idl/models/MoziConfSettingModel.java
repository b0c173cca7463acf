package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziConfSettingModel implements ProtoMessage {
    @ProtoField(1)
    public String lockRoomSetting;
    @ProtoField(2)
    public String waitingRoomSetting;
    @ProtoField(3)
    public String innerOrgSetting;
    @ProtoField(4)
    public String waterMarkSetting;
    @ProtoField(5)
    public String onlyHostScreenShareSetting;
    @ProtoField(6)
    public String onlyHostAnnotationSetting;
    @ProtoField(7)
    public String lockMicSetting;
    @ProtoField(8)
    public String lockCameraSetting;
    @ProtoField(9)
    public String onlyHostInMeetingChatSetting;
    @ProtoField(10)
    public String lockNickSetting;
    @ProtoField(11)
    public String notAllowApplyCloudRecordSetting;
    @ProtoField(12)
    public String notAllowShowProfileSetting;
    @ProtoField(13)
    public ScreenPrivacySettingDTO screenPrivacySetting;
    @ProtoField(14)
    public String lockModifyMuteOnJoinSetting;
    @ProtoField(15)
    public String sharingQueueSetting;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lockRoomSetting = (String) value;
                return;
            case 2:
                this.waitingRoomSetting = (String) value;
                return;
            case 3:
                this.innerOrgSetting = (String) value;
                return;
            case 4:
                this.waterMarkSetting = (String) value;
                return;
            case 5:
                this.onlyHostScreenShareSetting = (String) value;
                return;
            case 6:
                this.onlyHostAnnotationSetting = (String) value;
                return;
            case 7:
                this.lockMicSetting = (String) value;
                return;
            case 8:
                this.lockCameraSetting = (String) value;
                return;
            case 9:
                this.onlyHostInMeetingChatSetting = (String) value;
                return;
            case 10:
                this.lockNickSetting = (String) value;
                return;
            case 11:
                this.notAllowApplyCloudRecordSetting = (String) value;
                return;
            case 12:
                this.notAllowShowProfileSetting = (String) value;
                return;
            case 13:
                this.screenPrivacySetting = (ScreenPrivacySettingDTO) value;
                return;
            case 14:
                this.lockModifyMuteOnJoinSetting = (String) value;
                return;
            case 15:
                this.sharingQueueSetting = (String) value;
                return;
            default:
                return;
        }
    }
}
