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
     * client must be the ModuleInstallServiceClient and taskSource the TaskSource. Any other type
     * throws ClassCastException before the request is submitted.
     */
    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((InstallServiceClient) client).getService()
                .submitFeatureRequest(new InstallResultCallback(this.a, (TaskCompletionSource) taskSource), this.b, null);
    }
}
