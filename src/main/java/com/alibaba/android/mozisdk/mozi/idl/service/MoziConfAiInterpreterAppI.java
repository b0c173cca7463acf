/*
 * Declares two asynchronous remote calls for AI interpretation: one subscribes to an interpreter
 * channel and the other fetches interpreter configuration. Each takes a request model and reports
 * its matching result model through a ResultCallback5 instead of a return value.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * The interface carries the same "DD" domain and RpcService parent as the agent interface and
 * keeps its shape: void methods whose last parameter is the callback typed with the result model.
 */
@ServiceDomain("DD")
public interface MoziConfAiInterpreterAppI extends RpcService
{

    /**
     * 订阅 AI 同传频道
     *
     * @param moziSubscribeAiInterpreterChannelRequestModel moziSubscribeAiInterpreterChannelRequestModel
     * @param ResultCallback                the result callback
     */
    void subscribeAiInterpreterChannel(MoziSubscribeAiInterpreterChannelRequestModel moziSubscribeAiInterpreterChannelRequestModel, ResultCallback5<MoziSubscribeAiInterpreterChannelResultModel> ResultCallback);

    /**
     * 获取 AI 同传配置
     *
     * @param moziGetAiInterpreterConfigRequestModel moziGetAiInterpreterConfigRequestModel
     * @param ResultCallback                the result callback
     */
    void getAiInterpreterConfig(MoziGetAiInterpreterConfigRequestModel moziGetAiInterpreterConfigRequestModel, ResultCallback5<MoziGetAiInterpreterConfigResultModel> ResultCallback);

}
