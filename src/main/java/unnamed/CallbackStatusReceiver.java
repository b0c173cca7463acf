/*
 * Turns a status and PendingIntent result into a Task outcome. onResult wraps the PendingIntent in
 * a PendingIntentResolution, and TaskUtil uses it to complete the stored TaskCompletionSource with
 * that result or with an ApiException, depending on the status.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.fido.fido2.Fido2ApiClient;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class CallbackStatusReceiver extends PendingIntentStatusCallback {
    public final TaskCompletionSource callback;

    public CallbackStatusReceiver(Fido2ApiClient fidoCallback, TaskCompletionSource completionSource) {
        this.callback = completionSource;
    }

    @Override
    public final void onResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskUtil.setResultOrApiException(status, new PendingIntentResolution(pendingIntent), this.callback);
    }
}
