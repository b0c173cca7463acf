/*
 * Holds one key and value pair, both strings, set by decode from tags 1 and 2.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** One reported property of a recorder (device_battery ...), its value as text. */
public final class DevicePropertyDTO implements ProtoMessage {
    @ProtoField(1)
    public String propertyKey;

    /**
     * Values stay text here, so a numeric property must be parsed by whoever reads it.
     */
    @ProtoField(2)
    public String propertyValue;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                propertyKey = (String) value;
                break;
            case 2:
                propertyValue = (String) value;
                break;
            default:
                break;
        }
    }
}
