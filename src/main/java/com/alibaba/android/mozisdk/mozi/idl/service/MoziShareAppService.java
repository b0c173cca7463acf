/*
 * Declares one remote call, registered as MoziShareAppI in the domain DD, that fetches share info.
 * The result model is handed back through the callback.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziShareAppI")
@ServiceDomain("DD")
public interface MoziShareAppService extends RpcService {
    void getShareInfo(MoziShareGetShareInfoModel request, ResultCallback5<MoziShareGetShareInfoResultModel> result);

}
