/*
 * Bridges a Play services remote call to a Task: accept hands the stored ApiFeatureRequest to the
 * service's releaseModules together with a status callback, and only that callback settles the
 * TaskCompletionSource.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/** ModuleInstallClient's call 27303: sends the request with a status callback that completes the task. */
public final class DeferInstallRequestExecutor implements RemoteCall<InstallServiceClient, TaskCompletionSource<Void>> {
    public final ModuleInstallClient client;
    public final ApiFeatureRequest request;

    public DeferInstallRequestExecutor(ModuleInstallClient client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(InstallServiceClient serviceClient, TaskCompletionSource<Void> completionSource) throws RemoteException {
        serviceClient.getService().releaseModules(new IStatusCallback.Stub() {
            @Override
            public void onResult(Status status) {
                // A successful Status sets the task's result (null, since it is Void); any other
                // status fails the task with an ApiException built from that status.
                TaskUtil.setResultOrApiException(status, completionSource);
            }
        }, request);
    }
}
