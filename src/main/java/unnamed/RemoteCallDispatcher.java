/*
 * A remote call that, once it has a service request and a task completion source, calls
 * setAccountRecovery on the auth service proxy for the stored package name. The outcome goes back
 * through a RemoteResultHolder that wraps the client and the completion source.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

public final class RemoteCallDispatcher implements com.google.android.gms.common.api.internal.RemoteCall {
    public final RemoteClient serviceClient;
    public final String packageName;

    public RemoteCallDispatcher(RemoteClient serviceClient, String packageName) {
        this.serviceClient = serviceClient;
        this.packageName = packageName;
    }

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        // object must be a RemoteRequest whose service is a GoogleAuthServiceProxy, and object2 a
        // TaskCompletionSource; other types throw ClassCastException.
        RemoteClient client = serviceClient;
        String packageName = this.packageName;
        ((GoogleAuthServiceProxy) ((RemoteRequest) object).getService()).setAccountRecovery(
                new RemoteResultHolder(client, (TaskCompletionSource) object2), packageName);
    }
}
