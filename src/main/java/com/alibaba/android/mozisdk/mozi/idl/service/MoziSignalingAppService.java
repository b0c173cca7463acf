package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendSignalingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendSignalingResultModel;

import unnamed.ResultCallback;
import unnamed.ServiceName;
import unnamed.IService;
import unnamed.MethodMarker;
import unnamed.ServiceScope;

@ServiceName("MoziSignalingAppI")
@ServiceScope("DD")
public interface MoziSignalingAppService extends IService {

    @MethodMarker
    void sendSignaling(MoziSendSignalingModel request, ResultCallback<MoziSendSignalingResultModel> result);
}
