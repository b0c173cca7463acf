package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models;

import org.jetbrains.annotations.Nullable;
import unnamed.ProtoMessage;

/**
 * The request of DeviceTaskIService.sendDeviceTaskCommand. Nothing in the code sets a field of it
 * yet, so it carries none. (part device)
 */
public final class SendDeviceTaskCommandRequestModel implements ProtoMessage {
    @Override
    public void decode(int tag, @Nullable Object value) {
    }
}
