package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateRecordTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.RecordTaskDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateRecordTaskRequestModel;

import com.selrovel.idl.service.ResultError;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The record task calls (RecordTaskApi) over the backend's device task service (DeviceTaskI), as
 * RtcTranslateTaskGateway does the RTC translate task's. A query answers whether the recorder has
 * a record task and whether that task keeps its realtime transcript (realTimeAsr).
 */
public final class DefaultRecordTaskGateway implements RecordTaskApi {
    public final DeviceTaskIService service;

    public DefaultRecordTaskGateway(DeviceTaskIService service) {
        this.service = service;
    }

    /** Kotlin's default-arguments form: bit 1 takes the shared LiteRPC service. */
    public DefaultRecordTaskGateway(DeviceTaskIService service, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion, DeviceTaskIService.class) : service);
    }

    @Override
    public void createRecordTask(CreateRecordTaskRequestModel requestModel, ResultCallback20<CreateRecordTaskResultModel> callback) {
        service.createRecordTask(requestModel, RpcResults.forward(callback));
    }

    @Override
    public void updateRecordTask(UpdateRecordTaskRequestModel requestModel, ResultCallback20<Unit> callback) {
        service.updateRecordTask(requestModel, RpcResults.unit(callback));
    }

    @Override
    public void queryRecordTask(QueryRecordTaskRequestModel requestModel, ResultCallback20<QueryRecordResult> callback) {
        service.queryRecordTask(requestModel, new ResultCallback5<QueryRecordTaskResultModel>() {
            @Override
            public void onSuccess(QueryRecordTaskResultModel result) {
                RecordTaskDTO task = result == null ? null : result.recordTask;
                QueryRecordResult answer = new QueryRecordResult();
                answer.enabled = task != null && task.deviceTask != null;
                answer.retainTranscript = task != null && Boolean.TRUE.equals(task.realTimeAsr);
                callback.onSuccess(answer);
            }

            @Override
            public void onError(ResultError error, Throwable throwable) {
                callback.onError(RpcResults.toServiceError(error, throwable));
            }
        });
    }
}
