package com.obtaren.qwnote.paas.detail.rpc.service;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalResponseModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * 会议
 */
@ServiceDomain("DD")
public interface MinutesExportAppI extends RpcService {
    /**
     * 导出会议内容
     */
    void minutesExportLocal(MinutesExportLocalRequestModel requestModel,
                            ResultCallback5<MinutesExportLocalResponseModel> callback);
}
