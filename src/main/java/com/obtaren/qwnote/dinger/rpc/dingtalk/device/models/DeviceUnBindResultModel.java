package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** Reply of DeviceIService.unbindV3 (its body is not read by the app). (fields as the code uses them) */
public final class DeviceUnBindResultModel implements ProtoMessage {
    @ProtoField(1)
    public Boolean result;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                result = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
