/*
 * Declares one remote heartbeat call, registered as MoziStatusAppI in the domain DD. The heartbeat
 * request model goes in and its result model comes back through the callback.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziStatusAppI")
@ServiceDomain("DD")
public interface MoziStatusAppService extends RpcService {

    void heartbeat(MoziHeartbeatModel request, ResultCallback5<MoziHeartbeatResultModel> result);

}
