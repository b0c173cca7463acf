/*
 * Sends a module install request to the service binder with a status listener attached. It turns
 * the service's single answer into this call's task outcome, and keeps the response for later
 * readers.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ModuleInstallClient's call 27305: installs with a status listener. The service's response is kept in
 * responseRef (InstallResponseContinuation reads it) and the registration task completes.
 */
public final class RegisterListenerCall implements RemoteCall<InstallServiceClient, TaskCompletionSource<Void>> {
    public final ModuleInstallClient client;
    /**
     * Shared with the continuation that reads the response once the task completes. It is left
     * unchanged when the service answers with a null response.
     */
    public final AtomicReference responseRef;
    public final InstallStatusListener listener;
    public final ApiFeatureRequest request;
    public final StatusListenerHolder statusListener;

    public RegisterListenerCall(ModuleInstallClient client, AtomicReference responseRef, InstallStatusListener listener,
            ApiFeatureRequest request, StatusListenerHolder statusListener) {
        this.client = client;
        this.responseRef = responseRef;
        this.listener = listener;
        this.request = request;
        this.statusListener = statusListener;
    }

    @Override
    public final void accept(InstallServiceClient serviceClient, TaskCompletionSource<Void> completionSource) throws RemoteException {
        // The anonymous stub is the binder callback for this one answer. The request and the
        // status listener holder go to the service together with it.
        serviceClient.getService().submitFeatureRequest(new ModuleInstallStub() {
            @Override
            public void zad(Status status, ModuleInstallResponse response) {
                // The response is stored before the task is completed, so code continuing from the
                // task finds it set.
                if (response != null) {
                    responseRef.set(response);
                }
                // A successful status completes the task; any other status fails it with an
                // ApiException.
                TaskUtil.setResultOrApiException(status, completionSource);
            }
        }, request, statusListener);
    }
}
