package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models;

import org.jetbrains.annotations.Nullable;
import unnamed.ProtoMessage;

/**
 * Empty reply of updateDeviceTask: UpdateDeviceTaskCallback reads nothing from it.
 */
public final class UpdateDeviceTaskResultModel implements ProtoMessage {
    @Override
    public void decode(int tag, @Nullable Object value) {
    }
}
