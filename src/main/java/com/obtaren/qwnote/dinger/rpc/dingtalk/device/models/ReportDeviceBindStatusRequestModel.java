/*
 * Holds a bind-status report with the request id, the bind target's type and id, the device, its
 * service id and the status, each filled by decode from its tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Request of DeviceIService.reportDeviceBindStatus. (fields as the code uses them) */
public final class ReportDeviceBindStatusRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    @ProtoField(2)
    public Integer bindTargetType;

    @ProtoField(3)
    public String bindTargetId;

    /**
     * A Long, matching the unbind and property request models.
     */
    @ProtoField(4)
    public Long deviceId;

    @ProtoField(5)
    public Integer devServId;

    @ProtoField(6)
    public Integer bindStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Tags 1 to 6 map to the fields in declaration order. Other tags are dropped, and a
        // wrongly typed value throws ClassCastException.
        switch (index) {
            case 1:
                requestId = (String) value;
                break;
            case 2:
                bindTargetType = (Integer) value;
                break;
            case 3:
                bindTargetId = (String) value;
                break;
            case 4:
                deviceId = (Long) value;
                break;
            case 5:
                devServId = (Integer) value;
                break;
            case 6:
                bindStatus = (Integer) value;
                break;
            default:
                break;
        }
    }
}
