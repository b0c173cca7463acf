package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateRecordTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateRecordTaskRequestModel;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * 启动录音任务接口。
 */
public interface RecordTaskApi {

    /**
     * 创建启动录音任务。
     *
     * @param requestModel - 创建启动录音任务请求。
     * @param callback     - 回调。
     */
    void createRecordTask(@NotNull CreateRecordTaskRequestModel requestModel, @NotNull ResultCallback20<CreateRecordTaskResultModel> callback
    );

    /**
     * 更新启动录音任务。
     *
     * @param requestModel - 更新启动录音任务请求。
     * @param callback     - 回调。
     */
    void updateRecordTask(@NotNull UpdateRecordTaskRequestModel requestModel,
                          @NotNull ResultCallback20<Unit> callback);

    /**
     * 查询启动录音任务。
     *
     * @param requestModel - 查询启动录音任务请求。
     * @param callback     - 回调。
     */
    void queryRecordTask(@NotNull QueryRecordTaskRequestModel requestModel,
                         @NotNull ResultCallback20<QueryRecordResult> callback);
}
