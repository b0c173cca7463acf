/*
 * Declares a remote service for in-meeting member identity. One call updates a member's attributes
 * and another fetches guide info for that identity, and both answer through ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberAttributesModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * Carries a ServiceDomain annotation but no ServiceName annotation.
 */
@ServiceDomain("DD")
public interface MoziConfMemberAppI extends RpcService {

    // 更新当前会议中会间用户身份
    void updateMemberAttributes(MoziUpdateMemberAttributesModel confMemberInfo, ResultCallback5<MoziConfCommonResult> resultCallback);

    // 查询会间用户身份引导信息
    void queryFunctionGuideInfo(MoziMemberGuideInfoRequestModel requestModel, ResultCallback5<MoziMemberGuideInfoResult> resultCallback);

}
