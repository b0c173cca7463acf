package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberResultModel;

import unnamed.ResultCallback;
import unnamed.ServiceName;
import unnamed.IService;
import unnamed.ServiceScope;

/**
 * Single-method service. searchConferenceMember reports its MoziSearchConferenceMemberResultModel
 * through result instead of returning it.
 */
@ServiceName("MoziSearchConferenceMemberAppI")
@ServiceScope("DD")
public interface MoziSearchConfMemberService extends IService {
    void searchConferenceMember(MoziSearchConferenceMemberRequestModel requestModel, ResultCallback<MoziSearchConferenceMemberResultModel> result);
}
