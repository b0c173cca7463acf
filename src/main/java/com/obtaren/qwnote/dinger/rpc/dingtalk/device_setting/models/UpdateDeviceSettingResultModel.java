package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models;

import unnamed.Nullable3;
import unnamed.RpcModel;

/**
 * Empty reply. decode accepts a null value and discards every tag.
 */
public final class UpdateDeviceSettingResultModel implements RpcModel {
    @Override
    public void decode(int tag, @Nullable3 Object value) {
    }
}
