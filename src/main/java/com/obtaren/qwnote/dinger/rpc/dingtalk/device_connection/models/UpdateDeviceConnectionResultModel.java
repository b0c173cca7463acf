/*
 * A result with no fields: decode ignores every tag and value.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import unnamed.ProtoMessage;

public final class UpdateDeviceConnectionResultModel implements ProtoMessage {
    @Override
    public void decode(int tag, Object value) {
    }
}
