package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Reply of DeviceMonitorIService.queryUserBindDevices: the account's bound devices. (fields as the code uses them) */
public final class QueryUserBindDevicesResultModel implements ProtoMessage {
    @ProtoField(1)
    public java.util.List<DeviceModel> deviceModel;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                deviceModel = (java.util.List<DeviceModel>) value;
                break;
            default:
                break;
        }
    }
}
