/*
 * Holds one device connection record: connection id, account type and id, device id, connect uid,
 * state, and the app-side device id, name and type. decode receives one tag/value pair per call
 * and stores the value in the field whose @ProtoField number equals the tag. A full record
 * therefore builds up over repeated calls, and a later value for the same tag replaces the earlier
 * one.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class DeviceConnectionDTO implements ProtoMessage {
    @ProtoField(7)
    public String appDeviceId;
    @ProtoField(8)
    public String appDeviceName;
    @ProtoField(9)
    public String appType;
    @ProtoField(3)
    public String accountId;
    @ProtoField(2)
    public Integer accountType;
    @ProtoField(4)
    public Long deviceId;
    @ProtoField(5)
    public String connectUid;
    @ProtoField(1)
    public String connectionId;
    @ProtoField(6)
    public Integer state;

    @Override
    public void decode(int tag, Object value) {
        // Dispatch goes by tag number, not by declaration order. Tags outside 1 to 9 fall through
        // untouched. A value of the wrong boxed type throws ClassCastException at its cast.
        switch (tag) {
            case 1: {
                this.connectionId = (String)value;
                break;
            }
            case 2: {
                this.accountType = (Integer)value;
                break;
            }
            case 3: {
                this.accountId = (String)value;
                break;
            }
            case 4: {
                this.deviceId = (Long)value;
                break;
            }
            case 5: {
                this.connectUid = (String)value;
                break;
            }
            case 6: {
                this.state = (Integer)value;
                break;
            }
            case 7: {
                this.appDeviceId = (String)value;
                break;
            }
            case 8: {
                this.appDeviceName = (String)value;
                break;
            }
            case 9: {
                this.appType = (String)value;
                break;
            }
        }
    }
}
