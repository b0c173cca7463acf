/*
 * Declares the remote calls for device tasks. They create minutes-generation, recording,
 * file-sync, file-upload, version-upgrade and translation tasks, query and update record tasks,
 * update a device task and send task commands. Every method returns void and takes a request model
 * plus a ResultCallback5 typed with its result model. The models come from three packages: the
 * task models here, the audiomemo models and the realtime models. Changing a model in any of those
 * packages therefore changes this contract too. The interface carries both a ServiceName and a
 * ServiceDomain annotation.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client;

import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateTranslateTaskResultModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.RequestTingwuRealtimeAsrResultModel;
import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskResultModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateRecordTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateSyncFileTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateSyncFileTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUploadFileTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUploadFileTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.SendDeviceTaskCommandRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.SendDeviceTaskCommandResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateDeviceTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateDeviceTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateRecordTaskResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("DeviceTaskI")
@ServiceDomain("DD")
public interface DeviceTaskIService extends RpcService {
    /**
     * This method's request and result come from this package's task models. The same holds for
     * every method except the four translate and Tingwu calls.
     */
    void createGenerateMinutesTask(CreateGenerateMinutesTaskRequestModel request, ResultCallback5<CreateGenerateMinutesTaskResultModel> callback);

    void createRecordTask(CreateRecordTaskRequestModel request, ResultCallback5<CreateRecordTaskResultModel> callback);

    /**
     * This one uses the realtime package's models, while createTranslateTask uses the audiomemo
     * ones.
     */
    void createRtcTranslateTask(CreateRtcTranslateTaskRequestModel request, ResultCallback5<CreateRtcTranslateTaskResultModel> callback);

    void createSyncFileTask(CreateSyncFileTaskRequestModel request, ResultCallback5<CreateSyncFileTaskResultModel> callback);

    /**
     * Both models come from the audiomemo package. The same request model also feeds
     * requestTingwuRealtimeAsr.
     */
    void createTranslateTask(CreateTranslateTaskRequestModel request, ResultCallback5<CreateTranslateTaskResultModel> callback);

    void createUpgradeVersionTask(CreateUpgradeVersionTaskRequestModel request, ResultCallback5<CreateUpgradeVersionTaskResultModel> callback);

    void createUploadFileTask(CreateUploadFileTaskRequestModel request, ResultCallback5<CreateUploadFileTaskResultModel> callback);

    void queryRecordTask(QueryRecordTaskRequestModel request, ResultCallback5<QueryRecordTaskResultModel> callback);

    /**
     * Takes CreateTranslateTaskRequestModel, the same request type as createTranslateTask, but
     * completes with RequestTingwuRealtimeAsrResultModel. The two calls share one request shape
     * and return different result types.
     */
    void requestTingwuRealtimeAsr(CreateTranslateTaskRequestModel request, ResultCallback5<RequestTingwuRealtimeAsrResultModel> callback);

    void sendDeviceTaskCommand(SendDeviceTaskCommandRequestModel request, ResultCallback5<SendDeviceTaskCommandResultModel> callback);

    void updateDeviceTask(UpdateDeviceTaskRequestModel request, ResultCallback5<UpdateDeviceTaskResultModel> callback);

    void updateRecordTask(UpdateRecordTaskRequestModel request, ResultCallback5<UpdateRecordTaskResultModel> callback);

    /**
     * This is the counterpart of createRtcTranslateTask and is also typed with models from the
     * realtime package.
     */
    void updateRtcTranslateTask(UpdateRtcTranslateTaskRequestModel request, ResultCallback5<UpdateRtcTranslateTaskResultModel> callback);
}
