/*
 * Converts the reply of a create-sync-file-task call into a SyncFileResult. The result pairs the
 * fileId given to the constructor with the task id from the reply's device task. A missing or
 * blank task id is reported as an invalid response. Errors go to RpcErrorHandler.handleError with
 * the stored A1RpcServer.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateSyncFileTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.DeviceTaskDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.SyncFileTaskDTO;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class CreateSyncFileTaskCallback extends RpcCallback<CreateSyncFileTaskResultModel> {
    public final Callback5<SyncFileResult> callback;
    public final String fileId;
    public final A1RpcServer rpcServer;

    public CreateSyncFileTaskCallback(Callback5<SyncFileResult> callback, String fileId, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.fileId = fileId;
        this.rpcServer = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable CreateSyncFileTaskResultModel result) {
        SyncFileTaskDTO taskDto;
        DeviceTaskDTO deviceTask;
        String taskId = null;
        if (result != null && (taskDto = result.syncFileTask) != null && (deviceTask = taskDto.deviceTask) != null) {
            taskId = deviceTask.taskId;
        }
        // Any null along result, syncFileTask, deviceTask or taskId collapses to an empty string.
        // The single blank check below therefore covers every missing link, as well as an id made
        // only of blanks.
        if (taskId == null) {
            taskId = "";
        }
        if (StringUtils6.isBlank(taskId)) {
            this.callback.onException("dinger_rpc_invalid_response", "createSyncFileTask response is invalid");
        } else {
            this.callback.onSuccess(new SyncFileResult(this.fileId, taskId));
        }
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.rpcServer, this.callback, throwable);
    }
}
