package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureRequestExecutor implements com.google.android.gms.common.api.internal.RemoteCall {
    public final ModuleInstallClient a;
    public final ApiFeatureRequest b;

    public FeatureRequestExecutor(ModuleInstallClient client, ApiFeatureRequest apiFeatureRequest) {
        this.a = client;
        this.b = apiFeatureRequest;
    }

    /**
     * obj must be the ModuleInstallServiceClient and obj2 the TaskSource. Any other type throws
     * ClassCastException before the request is submitted.
     */
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ((InstallServiceClient) obj).getService()
                .submitFeatureRequest(new InstallResultCallback(this.a, (TaskCompletionSource) obj2), this.b, null);
    }
}
