package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models;

import org.jetbrains.annotations.Nullable;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * The request of DeviceTaskIService.sendDeviceTaskCommand: a recording command for a 4G recorder,
 * which the backend hands on to the device (DingerSessionImpl.sendFourGRecordCommandOnce sets it:
 * the bound device and its account, the command's action and its whole body).
 */
public final class SendDeviceTaskCommandRequestModel implements ProtoMessage {
    @ProtoField(1)
    public Integer accountType;

    @ProtoField(2)
    public String accountId;

    @ProtoField(3)
    public Long deviceId;

    @ProtoField(4)
    public String requestId;

    /** The recording action ("start", "pause", "resume", "stop" ...). */
    @ProtoField(5)
    public String command;

    /** The command's body as the device takes it over Bluetooth (JSON). */
    @ProtoField(6)
    public String params;

    @Override
    public void decode(int tag, @Nullable Object value) {
        switch (tag) {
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
                requestId = (String) value;
                break;
            case 5:
                command = (String) value;
                break;
            case 6:
                params = (String) value;
                break;
            default:
                break;
        }
    }
}
