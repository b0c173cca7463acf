/*
 * Declares the remote contract for a conference's feature and license operations. These cover
 * listing and querying function details, license details and trial info, booking and releasing
 * conference resources, upgrading a license and asking for the paid resource type. Every call
 * takes one request model and a ResultCallback5 typed with its result model and returns void, so
 * callers read results only in the callback. Some calls share a result type, so one callback
 * handler can serve more than one request.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziBookConfResourceModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziBookConfResourceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPaidResourceTypeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPaidResourceTypeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListLicenseDetailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListLicenseDetailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryAlertInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryAlertInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionTrialInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionTrialInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziReleaseConfResourceModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziReleaseConfResourceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziStartTrialFunctionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziStartTrialFunctionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziUpgradeLicenseModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziUpgradeLicenseResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * The registered name is MoziConfFunctionAppI, not the interface name, and renaming the interface
 * leaves this literal unchanged.
 */
@ServiceName("MoziConfFunctionAppI")
@ServiceDomain("DD")
public interface MoziConfFunctionService extends RpcService {

    void listFunctionDetails(MoziListFunctionDetailsModel listFunctionDetailsModel, ResultCallback5<MoziListFunctionDetailsResultModel> resultCallback);

    void listLicenseDetail(MoziListLicenseDetailModel listLicenseDetailModel, ResultCallback5<MoziListLicenseDetailResultModel> resultCallback);

    void queryAlertInfo(MoziQueryAlertInfoModel queryAlertInfoModel, ResultCallback5<MoziQueryAlertInfoResultModel> resultCallback);

    /**
     * Booking and releasing are separate calls with separate request and result types, and the
     * matching release call is releaseConfResource.
     */
    void bookConfResource(MoziBookConfResourceModel bookConfResourceModel, ResultCallback5<MoziBookConfResourceResultModel> resultCallback);

    void upgradeLicense(MoziUpgradeLicenseModel upgradeLicenseModel, ResultCallback5<MoziUpgradeLicenseResultModel> resultCallback);

    void releaseConfResource(MoziReleaseConfResourceModel releaseConfResourceModel, ResultCallback5<MoziReleaseConfResourceResultModel> resultCallback);

    /**
     * Answers with the same MoziListFunctionDetailsResultModel as listFunctionDetails even though
     * the request type differs, so result handling can be shared between the two.
     */
    void queryFunctionDetails(MoziQueryFunctionDetailsModel queryFunctionDetailsModel, ResultCallback5<MoziListFunctionDetailsResultModel> resultCallback);

    /**
     * Starting a trial and reading trial info are separate calls with separate models, so any
     * trial state read after starting comes from another round trip.
     */
    void startTrialFunction(MoziStartTrialFunctionRequestModel startTrialFunctionRequestModel, ResultCallback5<MoziStartTrialFunctionResultModel> resultCallback);

    /**
     * The parameter is named functionCodeRequestModel, but its type is
     * MoziFunctionActionRequestModel.
     */
    void functionActionRequest(MoziFunctionActionRequestModel functionCodeRequestModel, ResultCallback5<MoziFunctionActionResultModel> resultCallback);

    void queryFunctionTrialInfo(MoziQueryFunctionTrialInfoRequestModel functionTrialInfoRequestModel, ResultCallback5<MoziQueryFunctionTrialInfoResultModel> resultCallback);

    /**
     * Uses the general MoziQueryLicenseInfoRequestModel and MoziQueryLicenseInfoResultModel types,
     * even though the method name is transcribe-specific.
     */
    void queryTranscribeLicenseInfo(MoziQueryLicenseInfoRequestModel queryTranscribeLicenseInfoRequestModel, ResultCallback5<MoziQueryLicenseInfoResultModel> resultCallback);

    void getPaidResourceType(MoziGetPaidResourceTypeRequestModel getPaidResourceTypeRequestModel, ResultCallback5<MoziGetPaidResourceTypeResultModel> resultCallback);
}
