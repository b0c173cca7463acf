/*
 * Declares the asynchronous RPC calls of service domain "DD" for creating an audio memo and for
 * listing, updating and deleting missions. Each call takes its own request model and returns void.
 * The result arrives only through a ResultCallback5 typed to the matching response model, so
 * callers must handle success and failure inside that callback.
 */
package com.obtaren.qwnote.dinger.audiomemo.rpc.service;

import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateAudioMemoReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateAudioMemoRspModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.DeleteMissionReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.DeleteMissionRspModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.GetMissionListReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.GetMissionListRspModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.UpdateMissionReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.UpdateMissionRspModel;

import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.RpcService;

@ServiceDomain("DD")
public interface DingerAiAssistantI extends RpcService {

    /**
     * The audio memo request is separate from the three mission calls below; each has its own
     * request and response pair.
     */
    void createAudioMemo(CreateAudioMemoReqModel createAudioMemoReqModel, ResultCallback5<CreateAudioMemoRspModel> callback);

    void deleteMission(DeleteMissionReqModel deleteMissionReqModel, ResultCallback5<DeleteMissionRspModel> callback);

    void getMissionList(GetMissionListReqModel getMissionListReqModel, ResultCallback5<GetMissionListRspModel> callback);

    void updateMission(UpdateMissionReqModel updateMissionReqModel, ResultCallback5<UpdateMissionRspModel> callback);
}
