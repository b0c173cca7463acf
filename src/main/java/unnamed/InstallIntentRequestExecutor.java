package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/** ModuleInstallClient's call 27307: asks the service for the install intent of the request. */
public final class InstallIntentRequestExecutor implements RemoteCall<InstallServiceClient, TaskCompletionSource<ModuleInstallIntentResponse>> {
    public final ModuleInstallClient client;
    public final ApiFeatureRequest request;

    public InstallIntentRequestExecutor(ModuleInstallClient client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(InstallServiceClient serviceClient, TaskCompletionSource<ModuleInstallIntentResponse> completionSource)
            throws RemoteException {
        serviceClient.getService().getInstallIntent(new InstallResultCallback(client, completionSource), request);
    }
}
