/*
 * Carries an update to one existing connection, identified by connectionId. Along with it go
 * account type and id, device id, the new state, the app-side device id and name, a last active
 * time and a request id. decode fills one field per call, mapping tags 1 to 9 to the fields with
 * the same @ProtoField numbers.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class UpdateDeviceConnectionRequestModel implements ProtoMessage {
    @ProtoField(3)
    public String connectionId;
    @ProtoField(2)
    public String accountId;
    @ProtoField(1)
    public Integer accountType;
    @ProtoField(8)
    public Long deviceId;
    /**
     * Like the other fields it is boxed, so it reads null until tag 7 is decoded.
     */
    @ProtoField(7)
    public Long lastActiveTime;
    @ProtoField(4)
    public Integer state;
    @ProtoField(9)
    public String appDeviceId;
    @ProtoField(5)
    public String appDeviceName;
    @ProtoField(6)
    public String requestId;

    @Override
    public void decode(int tag, Object value) {
        // Declaration order differs from tag order. Only the tag numbers must agree with the
        // @ProtoField annotations, and unknown tags are ignored.
        switch (tag) {
            case 1: {
                this.accountType = (Integer)value;
                break;
            }
            case 2: {
                this.accountId = (String)value;
                break;
            }
            case 3: {
                this.connectionId = (String)value;
                break;
            }
            case 4: {
                this.state = (Integer)value;
                break;
            }
            case 5: {
                this.appDeviceName = (String)value;
                break;
            }
            case 6: {
                this.requestId = (String)value;
                break;
            }
            case 7: {
                this.lastActiveTime = (Long)value;
                break;
            }
            case 8: {
                this.deviceId = (Long)value;
                break;
            }
            case 9: {
                this.appDeviceId = (String)value;
                break;
            }
        }
    }
}
