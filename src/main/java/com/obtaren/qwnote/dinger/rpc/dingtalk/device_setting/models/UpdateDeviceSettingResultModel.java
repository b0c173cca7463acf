/*
 * A result with no fields: decode ignores every tag, and its value parameter is marked as possibly
 * null.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models;

import org.jetbrains.annotations.Nullable;
import unnamed.ProtoMessage;

public final class UpdateDeviceSettingResultModel implements ProtoMessage {
    @Override
    public void decode(int tag, @Nullable Object value) {
    }
}
