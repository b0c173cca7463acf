/*
 * Declares two remote calls for sharing scope: one saves a scope and one reads its details for a
 * resource. Saving reports through a Void-typed callback, so it returns no payload.
 */
package com.obtaren.qwnote.paas.detail.rpc.service;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesResourceRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSaveShareScopeRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesShareScopeV2VO;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;
import unnamed.ServiceName;

@ServiceName("MinutesEamI")
@ServiceDomain("DD")
public interface MinutesEamIService extends RpcService {
    /**
     * 保存分享权限
     */
    void saveShareScope(MinutesSaveShareScopeRequest request, ResultCallback5<Void> callback);

    /**
     * 获取分享权限详情
     */
    void getShareScopeV2(MinutesResourceRequest request, ResultCallback5<MinutesShareScopeV2VO> callback);

}
