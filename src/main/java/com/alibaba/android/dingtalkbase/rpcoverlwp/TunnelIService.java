package com.alibaba.android.dingtalkbase.rpcoverlwp;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.RuntimeMethodMarker;

/**
 * 描述：透传服务(供RPC调用)</br>
 */
@ServiceDomain("DD")
public interface TunnelIService extends RpcService {

    /**
     * MTOP透传
     *
     * @param tunnelParams
     * @param resultCallback
     */
    @RuntimeMethodMarker
    void mtop(String tunnelParams, ResultCallback5<String> resultCallback);
}
