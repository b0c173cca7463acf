/*
 * Reports camera and microphone limit flags and a nested device media status; decode stores each
 * under ProtoField numbers 1 to 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUserStatusChangeResultModel implements ProtoMessage {
    /**
     * Boolean rather than boolean, so a flag never decoded stays null instead of reading as false.
     */
    @ProtoField(1)
    public Boolean cameraOpenLimited;
    @ProtoField(2)
    public Boolean micOpenLimited;
    @ProtoField(3)
    public MoziUserDeviceMediaStatusDTO userDeviceMediaStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Number 3 must be a MoziUserDeviceMediaStatusDTO, and the object is stored by reference
        // as given.
        switch (index) {
            case 1:
                this.cameraOpenLimited = (Boolean) value;
                return;
            case 2:
                this.micOpenLimited = (Boolean) value;
                return;
            case 3:
                this.userDeviceMediaStatus = (MoziUserDeviceMediaStatusDTO) value;
                return;
            default:
                return;
        }
    }
}
