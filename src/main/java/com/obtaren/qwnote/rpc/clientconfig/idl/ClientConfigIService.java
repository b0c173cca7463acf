package com.obtaren.qwnote.rpc.clientconfig.idl;

import unnamed.ResultCallback5;
import unnamed.RuntimeClassAnnotation;
import unnamed.ServiceDomain;
import unnamed.RpcService;

/**
 * RPC 配置服务
 */
@RuntimeClassAnnotation
@ServiceDomain("DD")
public interface ClientConfigIService extends RpcService {

    /**
     * 获取客户端配置
     */
    void getConfig(GetClientConfigReq req, ResultCallback5<GetClientConfigRsp> listener);

}
