/*
 * Declares two remote calls for device settings, one to query them and one to update one. As in
 * the other service interfaces, each method returns void and names its result model through the
 * ResultCallback5 type parameter.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.QueryDeviceSettingRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.QueryDeviceSettingResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.UpdateDeviceSettingRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.UpdateDeviceSettingResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface DeviceSettingIService extends RpcService {
    void queryDeviceSettings(QueryDeviceSettingRequestModel request, ResultCallback5<QueryDeviceSettingResultModel> callback);

    /**
     * Its result model decodes no fields.
     */
    void updateDeviceSetting(UpdateDeviceSettingRequestModel request, ResultCallback5<UpdateDeviceSettingResultModel> callback);
}
