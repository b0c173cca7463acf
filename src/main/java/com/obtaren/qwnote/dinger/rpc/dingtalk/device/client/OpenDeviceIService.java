package com.obtaren.qwnote.dinger.rpc.dingtalk.device.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceConfigModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.ProductConfigQuery;

import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.RpcService;

/**
 * 设备相关RPC接口
 */
@ServiceDomain("DD")
public interface OpenDeviceIService extends RpcService {

    /**
     * 获取设备配置
     * @param ProductConfigQuery 获取设备配置
     * @param callback callback
     */
    void getProductConfig(ProductConfigQuery ProductConfigQuery, ResultCallback5<DeviceConfigModel> callback);



}
