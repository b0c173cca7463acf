/*
 * Declares a remote control service with a single call that updates a user. It returns nothing
 * directly and reports the outcome as MoziControlCommonResultModel through ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziControlCommonResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziControlUpdateUserModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziControlAppI")
@ServiceDomain("DD")
public interface MoziControlAppService extends RpcService {

    void updateUser(MoziControlUpdateUserModel controlUpdateUserModel, ResultCallback5<MoziControlCommonResultModel> resultCallback);
}
