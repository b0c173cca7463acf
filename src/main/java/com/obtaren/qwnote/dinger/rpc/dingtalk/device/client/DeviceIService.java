package com.obtaren.qwnote.dinger.rpc.dingtalk.device.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.BindAndActiveModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.BindDeviceModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceUnBindRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceUnBindResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.ReportDeviceBindStatusRequestModel;

import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.RpcService;

/**
 * 设备相关RPC接口
 */
@ServiceDomain("DD")
public interface DeviceIService extends RpcService {

    /**
     * 查询设备密钥
     * @param productId productId
     * @param rtcOpenId rtcOpenId
     * @param callback 回调用于处理RPC接口回调的结果
     */
    void getDeviceSecret(Integer productId, Long rtcOpenId, ResultCallback5<String> callback);


    /**
     * 将一台设备绑定到指定用户
     * @param request 请求参数
     * @param callback 用于处理返回报文
     */
    void bindAndActive(BindAndActiveModel request, ResultCallback5<BindDeviceModel> callback);


    /**
     * 解绑设备
     * @param model request
     * @param callback callback
     */
    void unbindV3 (DeviceUnBindRequestModel model, ResultCallback5<DeviceUnBindResultModel> callback);

    /**
     * 上报设备绑定状态
     * @param request request
     * @param callback callback
     */
    void reportDeviceBindStatus(ReportDeviceBindStatusRequestModel request, ResultCallback5<Void> callback);

}
