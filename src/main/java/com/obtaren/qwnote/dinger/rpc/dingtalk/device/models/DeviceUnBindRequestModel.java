/*
 * Holds an unbind request's account, device, service id and request id, with decode filling each
 * from its tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Request of DeviceIService.unbindV3. (fields as the code uses them) */
public final class DeviceUnBindRequestModel implements ProtoMessage {
    @ProtoField(1)
    public Integer accountType;

    @ProtoField(2)
    public String accountId;

    /**
     * deviceId is a Long here, but DeviceModel keeps deviceId as an Integer, so an id taken from a
     * listed device must be widened.
     */
    @ProtoField(3)
    public Long deviceId;

    @ProtoField(4)
    public Integer devServId;

    @ProtoField(5)
    public String requestId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // A value of the wrong boxed type, such as an Integer for tag 3, throws
        // ClassCastException.
        switch (index) {
            case 1:
                accountType = (Integer) value;
                break;
            case 2:
                accountId = (String) value;
                break;
            case 3:
                deviceId = (Long) value;
                break;
            case 4:
                devServId = (Integer) value;
                break;
            case 5:
                requestId = (String) value;
                break;
            default:
                break;
        }
    }
}
