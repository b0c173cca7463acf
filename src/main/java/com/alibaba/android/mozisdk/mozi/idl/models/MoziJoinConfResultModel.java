/*
 * Holds the sixteen fields of a join reply: nested conference info, group and config models, two
 * lists, timing values, alert text and a camera limit flag. decode sets the single field whose
 * @ProtoField number equals the index. The list casts here name their element types, yet they
 * still check only that the value is a List.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziJoinConfResultModel implements ProtoMessage {
    @ProtoField(1)
    public MoziConfInfoModel confInfo;

    @ProtoField(2)
    public String chatId;

    @ProtoField(3)
    public Long mediaVersion;

    @ProtoField(4)
    public List<MoziBizFunctionModel> functions;

    @ProtoField(5)
    public MoziMeetingGroupModel meetingGroup;

    @ProtoField(6)
    public Long groupEndTime;

    @ProtoField(7)
    public List<MoziMeetingGroupModel> groups;

    @ProtoField(8)
    public Long serverTime;

    @ProtoField(9)
    public MoziConfInfoConfigModel infoConfig;

    @ProtoField(10)
    public Integer alertType;

    @ProtoField(11)
    public String alertTitle;

    @ProtoField(12)
    public String alertMessage;

    /**
     * The three heartbeat values at 13 to 15 are plain Longs. No unit or range is enforced here,
     * and they are stored exactly as decoded.
     */
    @ProtoField(13)
    public Long heartbeatInterval;

    @ProtoField(14)
    public Long heartbeatTimeout;

    @ProtoField(15)
    public Long heartbeatDelay;

    @ProtoField(16)
    public Boolean cameraOpenLimited;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 2:
                this.chatId = (String) value;
                return;
            case 3:
                this.mediaVersion = (Long) value;
                return;
            case 4:
                // Generic casts are erased at run time, so elements are not checked until they are
                // read as MoziBizFunctionModel.
                this.functions = (List<MoziBizFunctionModel>) value;
                return;
            case 5:
                this.meetingGroup = (MoziMeetingGroupModel) value;
                return;
            case 6:
                this.groupEndTime = (Long) value;
                return;
            case 7:
                // meetingGroup (5) holds one group and groups (7) holds a list of the same model
                // type. decode sets the two fields independently of each other.
                this.groups = (List<MoziMeetingGroupModel>) value;
                return;
            case 8:
                this.serverTime = (Long) value;
                return;
            case 9:
                this.infoConfig = (MoziConfInfoConfigModel) value;
                return;
            case 10:
                this.alertType = (Integer) value;
                return;
            case 11:
                this.alertTitle = (String) value;
                return;
            case 12:
                this.alertMessage = (String) value;
                return;
            case 13:
                this.heartbeatInterval = (Long) value;
                return;
            case 14:
                this.heartbeatTimeout = (Long) value;
                return;
            case 15:
                this.heartbeatDelay = (Long) value;
                return;
            case 16:
                this.cameraOpenLimited = (Boolean) value;
                return;
            // Indexes other than 1 to 16 fall through here and leave the object unchanged.
            default:
                return;
        }
    }
}
