package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;

import unnamed.ResultCallback;
import unnamed.ServiceName;
import unnamed.IService;
import unnamed.ServiceScope;

/**
 * Share info is fetched asynchronously. getShareInfo passes its result model to result, not to the
 * caller.
 */
@ServiceName("MoziShareAppI")
@ServiceScope("DD")
public interface MoziShareAppService extends IService {
    void getShareInfo(MoziShareGetShareInfoModel request, ResultCallback<MoziShareGetShareInfoResultModel> result);

}
