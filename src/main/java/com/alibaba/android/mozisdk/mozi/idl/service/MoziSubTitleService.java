/*
 * Declares four remote subtitle calls, registered as MoziSubTitleI in the domain DD: notify,
 * subscribe, unsubscribe and config lookup. Every call shares one request type,
 * MoziSubtitleReqModel, and one result type, SubtitleServiceResult.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubtitleReqModel;
import com.alibaba.android.mozisdk.mozi.idl.models.SubtitleServiceResult;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziSubTitleI")
@ServiceDomain("DD")
public interface MoziSubTitleService extends RpcService {
    /**
     * The callback parameter is named callback here, not result as in other services.
     */
    void sendSubtitleNotify(MoziSubtitleReqModel req, ResultCallback5<SubtitleServiceResult> callback);

    void subSubtitleMessage(MoziSubtitleReqModel req, ResultCallback5<SubtitleServiceResult> callback);

    void unSubSubtitleMessage(MoziSubtitleReqModel req, ResultCallback5<SubtitleServiceResult> callback);

    void getSubtitleConfigInfo(MoziSubtitleReqModel req, ResultCallback5<SubtitleServiceResult> callback);
}
