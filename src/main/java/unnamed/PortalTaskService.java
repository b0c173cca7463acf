package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import androidx.annotation.NonNull;

public interface PortalTaskService {
    void submitTask(@NonNull PortalTaskModel task, @NonNull TaskCallback<SubmitResult> callback);
    void getTaskInfo(@NonNull TaskRequest task, @NonNull TaskCallback<TaskInfo> callback);
    void refreshTaskInfo(@NonNull TaskRequest task, @NonNull TaskCallback<TaskInfo> callback);
    void cancelTask(@NonNull PortalTaskModel task);
}
