package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class CallbackStatusReceiver extends PendingIntentStatusCallback {
    public final CompletionSource callback;

    public CallbackStatusReceiver(FidoCallback fidoCallback, CompletionSource completionSource) {
        this.callback = completionSource;
    }

    /**
     * Completes the stored task from the status, wrapping the pending intent so the task result
     * can carry it.
     */
    @Override
    public final void onResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskResultHelper.completeTask(status, new PendingIntentResolution(pendingIntent), this.callback);
    }
}
