/*
 * Turns the Status delivered to onResult into the outcome of a TaskCompletionSource: either the
 * AuthorizationResult or an ApiException built from the Status.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A successful status sets the callback's result. Any other status sets its exception, made by
 * ApiExceptionUtil.fromStatus.
 */
public final class AuthorizationResultCallback2 extends AuthorizationCallbackStub {
    public final TaskCompletionSource callback;

    /**
     * The client argument is not stored; only the completion source is kept.
     */
    public AuthorizationResultCallback2(AuthorizationClient client, TaskCompletionSource callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onResult(Status status, AuthorizationResult result) throws RemoteException {
        if (status.isSuccess()) {
            // A TaskCompletionSource can be completed once, so each instance expects a single
            // onResult call.
            callback.setResult(result);
        } else {
            callback.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
