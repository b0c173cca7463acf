/*
 * Declares a remote participant service whose join and leave calls each send a participant request
 * and answer through ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.base.MoziCommonResponse;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantCommonRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantJoinRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantJoinResponse;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziParticipantAdminI extends RpcService {

    void join(MoziParticipantJoinRequest joinRequest, ResultCallback5<MoziParticipantJoinResponse> responseResultCallback);

    /**
     * leave takes the generic MoziParticipantCommonRequest and answers with MoziCommonResponse,
     * while join has its own request and response types.
     */
    void leave(MoziParticipantCommonRequest commonRequest, ResultCallback5<MoziCommonResponse> responseResultCallback);
}
