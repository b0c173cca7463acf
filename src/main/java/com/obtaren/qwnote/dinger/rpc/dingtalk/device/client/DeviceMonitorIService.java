package com.obtaren.qwnote.dinger.rpc.dingtalk.device.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.QueryUserBindDevicesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.QueryUserBindDevicesResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.UpdateDevicePropertiesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.UpdateDevicePropertiesResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.RpcService;

/**
 * 设备状态监控RPC接口访问接口
 */

@ServiceDomain("DD")
public interface DeviceMonitorIService extends RpcService {

    /**
     * 查询用户绑定的设备
     * @param queryUserBindDevicesRequestModel 查询参数
     * @param callback 回调用于处理RPC接口回调的结果接口
     */
    void queryUserBindDevices(QueryUserBindDevicesRequestModel queryUserBindDevicesRequestModel, ResultCallback5<QueryUserBindDevicesResultModel> callback);


    /**
     * 设备属性更新
     * @param updateDevicePropertiesRequestModel 请求参数
     * @param callback 回调用于处理RPC接口回调的结果接口
     */
    void updateDeviceProperties(UpdateDevicePropertiesRequestModel updateDevicePropertiesRequestModel, ResultCallback5<UpdateDevicePropertiesResultModel> callback);


}
