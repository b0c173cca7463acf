/*
 * Declares a single remote call that fetches the marked speaker list for a request and reports
 * through a typed callback.
 */
package com.obtaren.qwnote.paas.detail.rpc.service;

import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListResponseModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * Returns nothing directly; the GetMarkedSpeakerListResponseModel reaches the caller only through
 * the callback.
 */
@ServiceDomain("DD")
public interface MinutesMarkedSpeakerI extends RpcService {
    /**
     * 获取marked的人名列表
     */
    void getMarkedSpeakerList(GetMarkedSpeakerListRequestModel request,
                              ResultCallback5<GetMarkedSpeakerListResponseModel> callback);
}
