/*
 * Carries a bind reply's device id, activation code and a string map, each filled by decode from
 * its matching tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Reply of DeviceIService.bindAndActive: the device id and its activation code. (fields as the code uses them) */
public final class BindDeviceModel implements ProtoMessage {
    @ProtoField(1)
    public Long devId;

    @ProtoField(2)
    public String activeCode;

    @ProtoField(3)
    public java.util.Map<String, String> extInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                devId = (Long) value;
                break;
            case 2:
                activeCode = (String) value;
                break;
            case 3:
                // Unchecked cast: only the Map itself is checked here, so a map holding non-String
                // entries fails later, where an entry is read as a String.
                extInfo = (java.util.Map<String, String>) value;
                break;
            default:
                break;
        }
    }
}
