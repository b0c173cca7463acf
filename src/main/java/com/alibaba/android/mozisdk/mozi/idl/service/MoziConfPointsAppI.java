/*
 * Declares a one-call remote service that submits conference points and returns
 * MoziSubmitConfPointsResponseModel through ResultCallback5. The interface carries only a
 * ServiceDomain annotation.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubmitConfPointsRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubmitConfPointsResponseModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziConfPointsAppI extends RpcService {

    void submitConfPoints(MoziSubmitConfPointsRequestModel submitConfPointsRequestModel, ResultCallback5<MoziSubmitConfPointsResponseModel> resultCallback);
}
