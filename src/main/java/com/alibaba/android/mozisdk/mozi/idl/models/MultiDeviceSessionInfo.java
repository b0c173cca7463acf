/*
 * Records whether a user joined on several devices and which participant id holds the microphone,
 * camera, screencast and video stream publishing; decode sets these five fields by ProtoField
 * number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MultiDeviceSessionInfo implements ProtoMessage {
    /**
     * Null means the flag was never decoded, which differs from false.
     */
    @ProtoField(1)
    public Boolean multiDeviceJoin;
    @ProtoField(2)
    public String micOpenParticipantId;
    @ProtoField(3)
    public String cameraOpenParticipantId;
    @ProtoField(4)
    public String screencastParticipantId;
    @ProtoField(5)
    public String videoStreamPubParticipantId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Each number 1 to 5 writes one field and returns at once, so a later call with the same
        // number replaces the earlier value.
        switch (index) {
            case 1:
                this.multiDeviceJoin = (Boolean) value;
                return;
            case 2:
                this.micOpenParticipantId = (String) value;
                return;
            case 3:
                this.cameraOpenParticipantId = (String) value;
                return;
            case 4:
                this.screencastParticipantId = (String) value;
                return;
            case 5:
                this.videoStreamPubParticipantId = (String) value;
                return;
            default:
                return;
        }
    }
}
