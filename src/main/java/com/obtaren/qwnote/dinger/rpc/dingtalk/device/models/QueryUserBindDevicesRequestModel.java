/*
 * Carries only a request id, set by decode from tag 1.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Request of DeviceMonitorIService.queryUserBindDevices. (fields as the code uses them) */
public final class QueryUserBindDevicesRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    /**
     * Any other tag is ignored, and a non-String value for tag 1 throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                requestId = (String) value;
                break;
            default:
                break;
        }
    }
}
