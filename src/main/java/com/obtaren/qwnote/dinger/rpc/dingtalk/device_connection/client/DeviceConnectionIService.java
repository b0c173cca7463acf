/*
 * Declares the remote calls for device connections: listing them, asking whether a new connection
 * is allowed, and changing an existing one. Each method returns void, takes a request model, and
 * names its result model through the ResultCallback5 type parameter.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.client;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.QueryDeviceConnectionListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.QueryDeviceConnectionListResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.RequestDeviceConnectionsRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.RequestDeviceConnectionsResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.UpdateDeviceConnectionRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.UpdateDeviceConnectionResultModel;

import unnamed.ResultCallback5;
import unnamed.RuntimeClassAnnotation;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@RuntimeClassAnnotation
@ServiceDomain("DD")
public interface DeviceConnectionIService extends RpcService {
    /**
     * The result carries the connections as a list of DeviceConnectionDTO records.
     */
    void queryDeviceConnections(QueryDeviceConnectionListRequestModel request, ResultCallback5<QueryDeviceConnectionListResultModel> callback);

    /**
     * The result holds an enableConnect flag and a reason string.
     */
    void requestDeviceConnections(RequestDeviceConnectionsRequestModel request, ResultCallback5<RequestDeviceConnectionsResultModel> callback);

    /**
     * The result model decodes no fields, so the callback gets no data back.
     */
    void updateDeviceConnection(UpdateDeviceConnectionRequestModel request, ResultCallback5<UpdateDeviceConnectionResultModel> callback);
}
