/*
 * Declares a remote function service for listing function details and for querying an
 * organization's license info list. Each call answers through ResultCallback5.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziFunctionAppI")
@ServiceDomain("DD")
public interface MoziFunctionAppService extends RpcService {

    /**
     * The request type MoziQueryFunctionModel lives in this same package and needs no import. The
     * result type is the one MoziConfFunctionService also uses.
     */
    void listFunctionDetails(MoziQueryFunctionModel queryFunctionModel, ResultCallback5<MoziListFunctionDetailsResultModel> resultCallback);

    void queryOrgLicenseInfoList(MoziQueryOrgLicenseInfoListRequestModel queryOrgLicenseInfoListRequestModel, ResultCallback5<MoziQueryOrgLicenseInfoListResultModel> resultCallback);
}
