package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** One device property (id and value) as the device monitor service keeps it. (fields as the code uses them) */
public final class DevicePropertyModel implements ProtoMessage {
    @ProtoField(1)
    public String propertyId;

    @ProtoField(2)
    public String propertyName;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                propertyId = (String) value;
                break;
            case 2:
                propertyName = (String) value;
                break;
            default:
                break;
        }
    }
}
