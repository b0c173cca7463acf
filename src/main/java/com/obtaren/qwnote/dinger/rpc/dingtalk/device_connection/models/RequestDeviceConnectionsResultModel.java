/*
 * Answers a connection request. enableConnect holds the Boolean verdict and reason holds a string;
 * decode sets them from tags 1 and 2.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class RequestDeviceConnectionsResultModel implements ProtoMessage {
    /**
     * It is boxed, so it stays null if tag 1 never arrives.
     */
    @ProtoField(1)
    public Boolean enableConnect;
    @ProtoField(2)
    public String reason;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1: {
                this.enableConnect = (Boolean)value;
                break;
            }
            case 2: {
                this.reason = (String)value;
                break;
            }
        }
    }
}
