/*
 * Carries a heartbeat reply of eight fields. decode sets the one field whose @ProtoField number
 * equals the index and casts the already-typed value, so fields 5, 7 and 8 expect nested model
 * objects rather than raw data.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziHeartbeatResultModel implements ProtoMessage {
    @ProtoField(1)
    public Integer code;
    @ProtoField(2)
    public Long updateTime;
    @ProtoField(3)
    public Long heartBeatPeriodMillis;
    /**
     * Shares number 4 and type Long with the statusSeqNum field of MoziHeartbeatModel.
     */
    @ProtoField(4)
    public Long statusSeqNum;
    @ProtoField(5)
    public MoziConfInfoModel confInfo;
    @ProtoField(6)
    public Long groupStatusSeqNum;
    @ProtoField(7)
    public MoziMeetingGroupModel group;
    @ProtoField(8)
    public MoziUserDeviceMediaStatusDTO userDeviceMediaStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.code = (Integer) value;
                return;
            case 2:
                this.updateTime = (Long) value;
                return;
            case 3:
                this.heartBeatPeriodMillis = (Long) value;
                return;
            case 4:
                this.statusSeqNum = (Long) value;
                return;
            case 5:
                // A value of any other type here throws ClassCastException before the field
                // changes.
                this.confInfo = (MoziConfInfoModel) value;
                return;
            case 6:
                this.groupStatusSeqNum = (Long) value;
                return;
            case 7:
                this.group = (MoziMeetingGroupModel) value;
                return;
            case 8:
                this.userDeviceMediaStatus = (MoziUserDeviceMediaStatusDTO) value;
                return;
            // Unknown indexes, including any above 8, are ignored and the object stays as it was.
            default:
                return;
        }
    }
}
