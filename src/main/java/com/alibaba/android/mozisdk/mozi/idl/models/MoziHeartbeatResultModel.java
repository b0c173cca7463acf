package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (part rtc: fields as the code uses them). */
public final class MoziHeartbeatResultModel implements ProtoMessage {
    @ProtoField(1)
    public String code;
    @ProtoField(2)
    public String updateTime;
    @ProtoField(3)
    public String heartBeatPeriodMillis;
    @ProtoField(4)
    public String statusSeqNum;
    @ProtoField(5)
    public MoziConfInfoModel confInfo;
    @ProtoField(6)
    public String groupStatusSeqNum;
    @ProtoField(7)
    public String group;
    @ProtoField(8)
    public MoziUserDeviceMediaStatusDTO userDeviceMediaStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.code = (String) value;
                return;
            case 2:
                this.updateTime = (String) value;
                return;
            case 3:
                this.heartBeatPeriodMillis = (String) value;
                return;
            case 4:
                this.statusSeqNum = (String) value;
                return;
            case 5:
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 6:
                this.groupStatusSeqNum = (String) value;
                return;
            case 7:
                this.group = (String) value;
                return;
            case 8:
                this.userDeviceMediaStatus = (MoziUserDeviceMediaStatusDTO) value;
                return;
            default:
                return;
        }
    }
}
