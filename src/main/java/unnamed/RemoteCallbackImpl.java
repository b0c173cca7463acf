package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The status callback of ServiceBridge's start call: status code 6 (a resolution is needed) fails
 * the task with its ApiException at once; any other status sets the result or the exception.
 */
public final class RemoteCallbackImpl extends IStatusCallback.Stub {
    public final ServiceBridge service;
    public final TaskCompletionSource<Void> result;

    public RemoteCallbackImpl(ServiceBridge service, TaskCompletionSource<Void> result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public final void onResult(Status status) {
        if (status.getStatusCode() == 6) {
            result.trySetException(ApiExceptionUtil.fromStatus(status));
            return;
        }
        TaskUtil.setResultOrApiException(status, result);
    }
}
