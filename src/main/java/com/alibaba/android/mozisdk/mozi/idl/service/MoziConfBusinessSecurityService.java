/*
 * Declares the remote contract for validating a security model. validate sends a
 * MoziSecurityValidateModel and returns nothing itself, so the MoziSecurityValidateResultModel
 * reaches the caller only through the ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSecurityValidateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSecurityValidateResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziConfBusinessSecurityI")
@ServiceDomain("DD")
public interface MoziConfBusinessSecurityService extends RpcService {

    void validate(MoziSecurityValidateModel validateModel, ResultCallback5<MoziSecurityValidateResultModel> resultCallback);
}
