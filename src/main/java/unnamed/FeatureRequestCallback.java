/*
 * A Play services RemoteCall that sends an ApiFeatureRequest to the install service when it is
 * invoked with the service client and a task completion source. The request and the
 * ModuleInstallClient are fixed at construction.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

public final class FeatureRequestCallback implements com.google.android.gms.common.api.internal.RemoteCall {
    public final ModuleInstallClient client;
    public final ApiFeatureRequest request;

    public FeatureRequestCallback(ModuleInstallClient moduleInstaller, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstaller;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObject, Object taskSource) throws RemoteException {
        // The arguments must be an InstallServiceClient and a TaskCompletionSource; anything else
        // fails with ClassCastException.
        InstallServiceClient serviceClient = (InstallServiceClient) clientObject;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        // The client and the completion source go into an InstallResultCallback, which is passed
        // with the request to sendRequest on the service obtained from the client.
        InstallResultCallback resultCallback = new InstallResultCallback(this.client, completionSource);
        serviceClient.getService().sendRequest(resultCallback, this.request);
    }
}
