/*
 * Declares the remote call that sends a signaling message, registered as MoziSignalingAppI in the
 * domain DD. The request and result models come from the p2p models package, unlike the other
 * services here.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendSignalingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendSignalingResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.MethodMarker;
import unnamed.ServiceDomain;

@ServiceName("MoziSignalingAppI")
@ServiceDomain("DD")
public interface MoziSignalingAppService extends RpcService {

    /**
     * The only method among these services that carries the MethodMarker annotation.
     */
    @MethodMarker
    void sendSignaling(MoziSendSignalingModel request, ResultCallback5<MoziSendSignalingResultModel> result);
}
