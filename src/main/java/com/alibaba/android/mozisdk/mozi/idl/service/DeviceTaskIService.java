/*
 * RPC interface of three translate-task calls. Each takes one request model and returns nothing,
 * and its result is handed to a callback typed with the matching result model. It sets only
 * ServiceDomain, unlike MeetingRoomService and MoziCloudCallService, which also set an explicit
 * ServiceName.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.CreateRtcTranslateTaskRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CreateRtcTranslateTaskResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.QueryTranslateTaskConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.QueryTranslateTaskConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateRtcTranslateTaskRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UpdateRtcTranslateTaskResultModel;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface DeviceTaskIService extends RpcService {
    void createRtcTranslateTask(CreateRtcTranslateTaskRequestModel createRtcTranslateTaskRequestModel, ResultCallback5<CreateRtcTranslateTaskResultModel> callback);

    /**
     * The only query among the three. Create and update change a task, and nothing in these
     * signatures ties an update to an earlier create.
     */
    void queryTranslateTaskConfig(QueryTranslateTaskConfigRequestModel queryTranslateTaskConfigRequestModel, ResultCallback5<QueryTranslateTaskConfigResultModel> callback);

    void updateRtcTranslateTask(UpdateRtcTranslateTaskRequestModel updateRtcTranslateTaskRequestModel, ResultCallback5<UpdateRtcTranslateTaskResultModel> callback);
}
