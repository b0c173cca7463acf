/*
 * Carries the parameters for listing device connections: account type and id, device id, a request
 * id and a scene string. decode sets one field per call, using the tag that matches each
 * @ProtoField number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class QueryDeviceConnectionListRequestModel implements ProtoMessage {
    @ProtoField(4)
    public String requestId;
    @ProtoField(5)
    public String scene;
    @ProtoField(2)
    public String accountId;
    @ProtoField(1)
    public Integer accountType;
    @ProtoField(3)
    public Long deviceId;

    @Override
    public void decode(int tag, Object value) {
        // Unknown tags are ignored. A null value clears the field, because casting null always
        // succeeds.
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
                this.scene = (String)value;
                break;
            }
        }
    }
}
