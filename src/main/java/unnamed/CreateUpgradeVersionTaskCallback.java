/*
 * Turns the reply to an upgrade-version task creation into a DownloadTask2 holding the task id and
 * the package download URL. A blank task id or URL is reported as dinger_rpc_invalid_response
 * instead of success. On a valid reply, the server's device task is reset for the stored
 * connection identity before the callback is told. RPC failures go to RpcErrorHandler.handleError.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.DeviceTaskDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpgradeVersionTaskDTO;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateUpgradeVersionTaskCallback extends RpcCallback<CreateUpgradeVersionTaskResultModel> {

    public final Callback5<DownloadTask2> callback;
    public final A1RpcServer server;
    /**
     * Connection identity handed to server.resetDeviceTask once a valid task id arrives.
     */
    public final A1RpcServer.DeviceConnectionIdentity identity;

    public CreateUpgradeVersionTaskCallback(Callback5<DownloadTask2> callback, A1RpcServer server, A1RpcServer.DeviceConnectionIdentity identity) {
        this.callback = callback;
        this.server = server;
        this.identity = identity;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        RpcErrorHandler.handleError(code, reason, server, callback, throwable);
    }

    @Override
    public void onResult(@Nullable CreateUpgradeVersionTaskResultModel model) {
        // A null at any level (model, upgradeVersionTask, deviceTask or taskId) leaves taskId
        // empty, and the blank check below then rejects it.
        String taskId = "";
        UpgradeVersionTaskDTO upgradeVersionTaskDTO = model != null ? model.upgradeVersionTask : null;
        if (upgradeVersionTaskDTO != null) {
            DeviceTaskDTO deviceTaskDTO = upgradeVersionTaskDTO.deviceTask;
            if (deviceTaskDTO != null && (deviceTaskDTO.taskId != null)) {
                taskId = deviceTaskDTO.taskId;
            } else {
                taskId = "";
            }
        }
        String packageDownloadUrl = upgradeVersionTaskDTO != null ? upgradeVersionTaskDTO.packageDownloadUrl : null;
        if (packageDownloadUrl == null) {
            packageDownloadUrl = "";
        }
        if (StringUtils6.isBlank(taskId) || StringUtils6.isBlank(packageDownloadUrl)) {
            this.callback.onException("dinger_rpc_invalid_response", "createUpgradeVersionTask response is invalid");
            return;
        }
        // The reset runs only on a valid reply and before onSuccess. An invalid reply returns
        // above without touching the server's task state.
        this.server.resetDeviceTask(taskId, this.identity);
        this.callback.onSuccess(new DownloadTask2(taskId, packageDownloadUrl));
    }
}
