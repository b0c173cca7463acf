package com.alibaba.android.dingtalkbase.rpcoverlwp;

import unnamed.BaseRpcService;
import unnamed.ResultCallback5;
import unnamed.RpcGroup;
import unnamed.RpcMethod;

/**
 * 描述：透传服务(供RPC调用)</br>
 */
@RpcGroup("DD")
public interface TunnelIService extends BaseRpcService {

    /**
     * MTOP透传
     *
     * @param tunnelParams
     * @param resultCallback
     */
    @RpcMethod
    void mtop(String tunnelParams, ResultCallback5<String> resultCallback);
}
