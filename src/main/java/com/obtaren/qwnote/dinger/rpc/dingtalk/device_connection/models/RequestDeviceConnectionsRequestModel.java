/*
 * Carries a request to connect a device: account type and id, device id, request id and the
 * app-side device name. decode assigns tags 1 to 5 to the fields with the same @ProtoField
 * numbers, one pair per call.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class RequestDeviceConnectionsRequestModel implements ProtoMessage {
    @ProtoField(5)
    public String appDeviceName;
    @ProtoField(4)
    public String requestId;
    @ProtoField(2)
    public String accountId;
    @ProtoField(1)
    public Integer accountType;
    @ProtoField(3)
    public Long deviceId;

    @Override
    public void decode(int tag, Object value) {
        // Other tags are dropped silently. A value of the wrong boxed type fails at its cast with
        // ClassCastException.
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
                this.deviceId = (Long)value;
                break;
            }
            case 4: {
                this.requestId = (String)value;
                break;
            }
            case 5: {
                this.appDeviceName = (String)value;
                break;
            }
        }
    }
}
