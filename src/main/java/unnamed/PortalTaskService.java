package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

public interface PortalTaskService {
    void submitTask(@NotNullValue PortalTaskModel task, @NotNullValue TaskCallback<SubmitResult> callback);
    void getTaskInfo(@NotNullValue TaskRequest task, @NotNullValue TaskCallback<TaskInfo> callback);
    void refreshTaskInfo(@NotNullValue TaskRequest task, @NotNullValue TaskCallback<TaskInfo> callback);
    void cancelTask(@NotNullValue PortalTaskModel task);
}
