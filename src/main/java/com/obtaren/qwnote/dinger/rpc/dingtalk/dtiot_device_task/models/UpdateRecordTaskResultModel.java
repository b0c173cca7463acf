package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models;

import org.jetbrains.annotations.Nullable;
import unnamed.ProtoMessage;

/**
 * Empty reply of updateRecordTask: its caller reads nothing from it.
 */
public final class UpdateRecordTaskResultModel implements ProtoMessage {
    @Override
    public void decode(int tag, @Nullable Object value) {
    }
}
