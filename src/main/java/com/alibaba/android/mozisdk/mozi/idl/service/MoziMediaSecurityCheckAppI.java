/*
 * Declares a remote security-check service with separate calls for media and for text. Each call
 * sends its request model and receives the matching response model through ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMediaSecurityCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMediaSecurityCheckResponseModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextSecurityCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextSecurityCheckResponseModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * Only a ServiceDomain annotation is present here, and no ServiceName is given.
 */
@ServiceDomain("DD")
public interface MoziMediaSecurityCheckAppI extends RpcService {

    void checkMediaSecurity(MoziMediaSecurityCheckRequestModel mediaInfo, ResultCallback5<MoziMediaSecurityCheckResponseModel> resultCallback);

    void checkTextSecurity(MoziTextSecurityCheckRequestModel textInfo, ResultCallback5<MoziTextSecurityCheckResponseModel> resultCallback);

}
