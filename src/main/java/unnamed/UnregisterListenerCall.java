/*
 * Unregisters a module-install status listener through the install service: accept sends the held
 * listener with a callback stub, and that stub completes the task from the status the service
 * returns.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Unregisters the status listener that RegisterListenerCall registered; the task gets true on success. */
public final class UnregisterListenerCall implements RemoteCall<InstallServiceClient, TaskCompletionSource<Boolean>> {
    public final ModuleInstallClient client;
    /**
     * The listener handle passed to unregisterListener, naming which registration the service
     * drops.
     */
    public final StatusListenerHolder statusListener;

    public UnregisterListenerCall(ModuleInstallClient client, StatusListenerHolder statusListener) {
        this.client = client;
        this.statusListener = statusListener;
    }

    @Override
    public final void accept(InstallServiceClient serviceClient, TaskCompletionSource<Boolean> completionSource) throws RemoteException {
        serviceClient.getService().unregisterListener(new IStatusCallback.Stub() {
            @Override
            public void onResult(Status status) {
                // A successful status sets the task's result to true; any other status fails the
                // task with an ApiException.
                TaskUtil.trySetResultOrApiException(status, true, completionSource);
            }
        }, statusListener);
    }
}
