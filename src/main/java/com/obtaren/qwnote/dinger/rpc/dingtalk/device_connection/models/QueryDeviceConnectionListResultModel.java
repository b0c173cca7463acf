/*
 * Wraps the DeviceConnectionDTO list returned by a connection query. Tag 1 is the only field that
 * decode reads.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models;

import java.util.List;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class QueryDeviceConnectionListResultModel implements ProtoMessage {
    @ProtoField(1)
    public List<DeviceConnectionDTO> connectionList;

    @Override
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1: {
                // The raw List cast checks no element types, so a wrong element only fails later
                // when it is read.
                this.connectionList = (List)value;
                break;
            }
        }
    }
}
