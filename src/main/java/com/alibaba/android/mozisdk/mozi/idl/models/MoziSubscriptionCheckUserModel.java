/*
 * Holds subscription check data for one user: user id, last modify time, protocol, participant id
 * and a flag for missing camera stream info. decode assigns them from field indices 1 to 5.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSubscriptionCheckUserModel implements ProtoMessage {
    @ProtoField(1)
    public String userId;
    /**
     * lastModifyTime is a boxed Long that stays null until field 2 is decoded, so unboxing it
     * early throws NullPointerException.
     */
    @ProtoField(2)
    public Long lastModifyTime;
    @ProtoField(3)
    public String protocol;
    @ProtoField(4)
    public String participantId;
    @ProtoField(5)
    public Boolean missCameraStreamInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.userId = (String) value;
                return;
            case 2:
                this.lastModifyTime = (Long) value;
                return;
            case 3:
                this.protocol = (String) value;
                return;
            case 4:
                this.participantId = (String) value;
                return;
            case 5:
                this.missCameraStreamInfo = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
