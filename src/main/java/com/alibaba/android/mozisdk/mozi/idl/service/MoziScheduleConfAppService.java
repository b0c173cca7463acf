/*
 * Declares the remote calls for scheduled conferences: creating, updating, cancelling and querying
 * them, plus querying the ones tied to a user. Each call pairs a dedicated request model with a
 * callback typed to a matching result model. Nothing is returned directly; every outcome arrives
 * through the callback. The annotations register the interface as MoziScheduleConfAppI in the
 * domain DD.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelScheduleConferenceRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelScheduleConferenceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCreateScheduleConferenceRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCreateScheduleConferenceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryScheduleConferenceRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryScheduleConferenceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserScheduleConferenceRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserScheduleConferenceResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateScheduleConferenceRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateScheduleConferenceResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziScheduleConfAppI")
@ServiceDomain("DD")
public interface MoziScheduleConfAppService extends RpcService {

    /**
     * Cancel, create and update each have their own request and result types, so changing one
     * payload leaves the others untouched.
     */
    void cancelScheduleConference(MoziCancelScheduleConferenceRequestModel request, ResultCallback5<MoziCancelScheduleConferenceResultModel> result);

    void createScheduleConference(MoziCreateScheduleConferenceRequestModel request, ResultCallback5<MoziCreateScheduleConferenceResultModel> result);

    void queryScheduleConference(MoziQueryScheduleConferenceRequestModel request, ResultCallback5<MoziQueryScheduleConferenceResultModel> result);

    /**
     * Separate from queryScheduleConference, with distinct request and result models, so the two
     * queries can carry different fields.
     */
    void queryUserScheduleConference(MoziQueryUserScheduleConferenceRequestModel request, ResultCallback5<MoziQueryUserScheduleConferenceResultModel> result);

    void updateScheduleConference(MoziUpdateScheduleConferenceRequestModel request, ResultCallback5<MoziUpdateScheduleConferenceResultModel> result);

}
