/*
 * Declares three remote timer calls in the domain DD: start, operate and query. There is no
 * ServiceName annotation.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerOperateRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerQueryRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerStartRequestModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziTimerAppAppI extends RpcService {

    /**
     * All three timer calls report through the same MoziTimerResultModel, so a change to that
     * model affects every one of them. Only the request types differ between the calls.
     */
    void operateTimer(MoziTimerOperateRequestModel request, ResultCallback5<MoziTimerResultModel> result);

    void startTimer(MoziTimerStartRequestModel request, ResultCallback5<MoziTimerResultModel> result);

    void queryTimer(MoziTimerQueryRequestModel request, ResultCallback5<MoziTimerResultModel> result);

}
