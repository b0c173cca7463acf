/*
 * Declares a remote service for meeting custom settings. Its single call queries custom virtual
 * backgrounds and answers with QueryCustomVirtualBackGroundResultModel through ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.QueryCustomVirtualBackGroundRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.QueryCustomVirtualBackGroundResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziMeetingCustomSettingAppI extends RpcService {

    void queryCustomVirtualBackGround(QueryCustomVirtualBackGroundRequestModel requestModel, ResultCallback5<QueryCustomVirtualBackGroundResultModel> resultCallback);
}
