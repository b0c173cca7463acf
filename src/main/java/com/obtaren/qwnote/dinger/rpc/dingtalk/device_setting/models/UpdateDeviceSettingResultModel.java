package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models;

import org.jetbrains.annotations.Nullable;
import unnamed.RpcModel;

/**
 * Empty reply. decode accepts a null value and discards every tag.
 */
public final class UpdateDeviceSettingResultModel implements RpcModel {
    @Override
    public void decode(int tag, @Nullable Object value) {
    }
}
