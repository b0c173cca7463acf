/*
 * Declares a single remote call, registered as MoziSearchConferenceMemberAppI in the domain DD,
 * that searches conference members. The matching result is delivered through the typed callback.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziSearchConferenceMemberAppI")
@ServiceDomain("DD")
public interface MoziSearchConfMemberService extends RpcService {
    /**
     * The request parameter is named requestModel here, unlike the request used by sibling
     * services.
     */
    void searchConferenceMember(MoziSearchConferenceMemberRequestModel requestModel, ResultCallback5<MoziSearchConferenceMemberResultModel> result);
}
