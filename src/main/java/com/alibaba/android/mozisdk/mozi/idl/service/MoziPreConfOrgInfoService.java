/*
 * Declares a remote service for organization info before a conference. Its calls fetch group
 * organization info, initialize the meeting app user info and query the organization's paid tag.
 * Each call answers through ResultCallback5 with its own result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziInitMeetingAppUserInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziInitMeetingAppUserInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgPaidTagRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgPaidTagResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziPreConfOrgInfoAppI")
@ServiceDomain("DD")
public interface MoziPreConfOrgInfoService extends RpcService {

    /**
     * The method name spells out PreConference, while its model types shorten it to PreConf.
     */
    void getPreConferenceGroupOrgInfo(MoziGetPreConfGroupOrgInfoRequestModel confGroupOrgInfoRequestModel, ResultCallback5<MoziGetPreConfGroupOrgInfoResultModel> resultCallback);

    void initMeetingAppUserInfo(MoziInitMeetingAppUserInfoRequestModel initMeetingAppUserInfoRequestModel, ResultCallback5<MoziInitMeetingAppUserInfoResultModel> resultCallback);

    /**
     * The method is named getOrgPaidTag, yet its models are MoziQueryOrgPaidTagRequestModel and
     * MoziQueryOrgPaidTagResultModel.
     */
    void getOrgPaidTag(MoziQueryOrgPaidTagRequestModel orgPaidTagRequestModel, ResultCallback5<MoziQueryOrgPaidTagResultModel> resultCallback);
}
