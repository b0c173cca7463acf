/*
 * Declares a remote peer-to-peer service with three calls: sending a bye signaling message,
 * reporting an engine event and reporting peer info. Each call passes its model out and returns
 * its result only through the parameter named callback.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziReportEngineEventModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziReportEngineEventResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziReportPeerInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziReportPeerInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendByeSignalingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendSignalingResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziP2PAppI")
@ServiceDomain("DD")
public interface MoziP2PAppService extends RpcService {

    /**
     * The result type is MoziSendSignalingResultModel, named for signaling in general rather than
     * for bye.
     */
    void sendByeSignaling(MoziSendByeSignalingModel moziSendByeSignalingModel, ResultCallback5<MoziSendSignalingResultModel> callback);

    void reportEngineEvent(MoziReportEngineEventModel moziReportEngineEventModel, ResultCallback5<MoziReportEngineEventResultModel> callback);

    /**
     * Peer info and engine events are reported through separate calls, each with its own result
     * model.
     */
    void reportPeerInfo(MoziReportPeerInfoModel moziReportPeerInfoModel, ResultCallback5<MoziReportPeerInfoResultModel> callback);
}
