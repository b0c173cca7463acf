package com.obtaren.qwnote.dinger.rpc.dingtalk.device.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** One avatar of a bound device: its type and image URL. (fields as A1RpcServer reads them) */
public final class DeviceAvatarModel implements ProtoMessage {
    @ProtoField(1)
    public String avatarType;

    @ProtoField(2)
    public String avatar;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                avatarType = (String) value;
                break;
            case 2:
                avatar = (String) value;
                break;
            default:
                break;
        }
    }
}
