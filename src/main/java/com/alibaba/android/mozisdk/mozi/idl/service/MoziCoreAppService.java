/*
 * Declares the core remote service for creating a room and getting access info. Each call takes a
 * request model and answers through ResultCallback5 with its own result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoResultModel;

import unnamed.RpcMethodFlag;
import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziCoreAppI")
@ServiceDomain("DD")
public interface MoziCoreAppService extends RpcService {

    /**
     * Marked with RpcMethodFlag, as getAccessInfo is, so both calls of this service carry the same
     * marker.
     */
    @RpcMethodFlag
    void createRoom(MoziCoreCreateRoomModel coreCreateRoomModel, ResultCallback5<MoziCoreCreateRoomResultModel> resultCallback);

    @RpcMethodFlag
    void getAccessInfo(MoziCoreGetAccessInfoModel coreGetAccessInfoModel, ResultCallback5<MoziCoreGetAccessInfoResultModel> resultCallback);
}
