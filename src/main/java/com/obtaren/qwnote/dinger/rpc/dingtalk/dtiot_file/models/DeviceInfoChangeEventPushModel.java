/*
 * Holds a device change push with its event type, device and service ids, online status and a list
 * of reported properties, each set by decode from its tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A pushed change of a bound recorder: unbound, a property change (battery) or its online status. */
public final class DeviceInfoChangeEventPushModel implements ProtoMessage {
    @ProtoField(1)
    public String eventType;

    /**
     * A Long, unlike DeviceModel's Integer deviceId, so matching a push to a listed device means
     * widening the Integer.
     */
    @ProtoField(2)
    public Long deviceId;

    @ProtoField(3)
    public Integer devServId;

    @ProtoField(4)
    public Integer onlineStatus;

    @ProtoField(5)
    public List<DevicePropertyDTO> properties;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                eventType = (String) value;
                break;
            case 2:
                deviceId = (Long) value;
                break;
            case 3:
                devServId = (Integer) value;
                break;
            case 4:
                onlineStatus = (Integer) value;
                break;
            case 5:
                // Unchecked list cast: elements are checked only when they are read.
                properties = (List<DevicePropertyDTO>) value;
                break;
            default:
                break;
        }
    }
}
