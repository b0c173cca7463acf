/*
 * Holds one connection push: an Integer event type from tag 1 and a nested DeviceConnectionDTO
 * from tag 2, which must already be built when decode receives it.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.DeviceConnectionDTO;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A pushed change of a recorder's phone connection: the event (0 connect, 1 state change) and the connection. */
public final class DeviceConnectionEventPushModel implements ProtoMessage {
    /**
     * Decode passes any Integer through unchecked, including values other than the two the class
     * comment names.
     */
    @ProtoField(1)
    public Integer eventType;

    @ProtoField(2)
    public DeviceConnectionDTO deviceConnection;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                eventType = (Integer) value;
                break;
            case 2:
                deviceConnection = (DeviceConnectionDTO) value;
                break;
            default:
                break;
        }
    }
}
