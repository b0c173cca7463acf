/*
 * Remote call that casts its first argument to RemoteService and registers a RemoteCallbackImpl on
 * that service. The callback pairs the stored bridge with the TaskCompletionSource passed as the
 * second argument.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

public final class RemoteCallbackAdapter implements com.google.android.gms.common.api.internal.RemoteCall {
    public final ServiceBridge service;

    public RemoteCallbackAdapter(ServiceBridge serviceBridge) {
        this.service = serviceBridge;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ((RemoteService) obj).getService().registerCallback(new RemoteCallbackImpl(this.service, (TaskCompletionSource) obj2));
    }
}
