/*
 * RPC interface for cloud calls, named explicitly through ServiceName, covering a pre-check,
 * create, DTMF send and close. Each method takes one model, returns nothing, and delivers its
 * result through a typed callback. Create and close reuse the conference models
 * MoziConferenceCreateModel and MoziCloseConfModel. cloudCallSendDtmf reports through the shared
 * MoziConfCommonResult rather than a result type of its own.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallDtmfReqModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConferenceCreateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConferenceCreateResultModel;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.ServiceName;

@ServiceName("ConfCloudCallI")
@ServiceDomain("DD")
public interface MoziCloudCallService extends RpcService {
    void closeCloudCall(MoziCloseConfModel moziCloseConfModel, ResultCallback5<MoziCloseConfResultModel> callback);

    void cloudCallSendDtmf(CloudCallDtmfReqModel cloudCallDtmfReqModel, ResultCallback5<MoziConfCommonResult> callback);

    void createCloudCall(MoziConferenceCreateModel moziConferenceCreateModel, ResultCallback5<MoziConferenceCreateResultModel> callback);

    /**
     * A separate call from createCloudCall; the interface does not require a pre-check before
     * creating, so that order is left to callers.
     */
    void preCheckCloudCall(CloudCallCheckRequestModel cloudCallCheckRequestModel, ResultCallback5<CloudCallCheckResultModel> callback);
}
