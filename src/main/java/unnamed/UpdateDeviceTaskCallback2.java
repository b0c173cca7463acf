/*
 * A device-task update callback that takes no action. Neither constructor stores anything, success
 * and handleTaskResult do nothing, and a failure only has its code and reason checked for null.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateDeviceTaskResultModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDeviceTaskCallback2 extends RpcCallback<UpdateDeviceTaskResultModel>{
    public UpdateDeviceTaskCallback2(){}

    public void handleTaskResult(@Nullable UpdateDeviceTaskResultModel model) {}

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Kotlin's checkNotNullParameter throws if code or reason is null; otherwise the failure
        // has no effect.
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    @Override
    public void onSuccess(UpdateDeviceTaskResultModel model) {}

    public UpdateDeviceTaskCallback2(int ignored) {}
}
