/*
 * Holds six fields of a leave request, including two Boolean flags and a nested UserDeviceDTO.
 * decode fills one field per call, keyed by @ProtoField number, and ignores other indexes.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziLeaveConfModel implements ProtoMessage {
    @ProtoField(1)
    public String conferenceId;
    @ProtoField(2)
    public String participantId;
    /**
     * Declared as Integer, so an incoming String throws ClassCastException in decode, even though
     * MoziJoinConfFailModel stores its subStatus as a String.
     */
    @ProtoField(3)
    public Integer subStatus;
    @ProtoField(4)
    public Boolean multiDeviceLeave;
    @ProtoField(5)
    public Boolean hangUpPhone;
    @ProtoField(6)
    public UserDeviceDTO assignedHost;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.participantId = (String) value;
                return;
            case 3:
                this.subStatus = (Integer) value;
                return;
            case 4:
                this.multiDeviceLeave = (Boolean) value;
                return;
            case 5:
                this.hangUpPhone = (Boolean) value;
                return;
            case 6:
                // A null value is accepted and clears assignedHost; any other type throws
                // ClassCastException.
                this.assignedHost = (UserDeviceDTO) value;
                return;
            default:
                return;
        }
    }
}
