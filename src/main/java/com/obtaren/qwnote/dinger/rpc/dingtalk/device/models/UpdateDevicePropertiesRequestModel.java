/*
 * Holds a property update for one device: request id, account, device, service id and the list of
 * property models to write, each filled by decode from its tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Request of DeviceMonitorIService.updateDeviceProperties. (fields as the code uses them) */
public final class UpdateDevicePropertiesRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;

    @ProtoField(2)
    public Integer accountType;

    @ProtoField(3)
    public String accountId;

    @ProtoField(4)
    public Long deviceId;

    @ProtoField(5)
    public Integer devServId;

    /**
     * Reuses DevicePropertyModel, the same element type DeviceModel lists under deviceProperties.
     */
    @ProtoField(6)
    public java.util.List<DevicePropertyModel> devicePropertyModels;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                requestId = (String) value;
                break;
            case 2:
                accountType = (Integer) value;
                break;
            case 3:
                accountId = (String) value;
                break;
            case 4:
                deviceId = (Long) value;
                break;
            case 5:
                devServId = (Integer) value;
                break;
            case 6:
                // Unchecked list cast: element types are not checked here, only where elements are
                // later read.
                devicePropertyModels = (java.util.List<DevicePropertyModel>) value;
                break;
            default:
                break;
        }
    }
}
