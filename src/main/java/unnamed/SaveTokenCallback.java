/*
 * Receives the account-linking token save result from the service and completes the pending task
 * with either the result or an ApiException built from the status.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.auth.api.identity.CredentialSavingClient;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.api.Status;

public final class SaveTokenCallback extends SaveAccountLinkingTokenCallbackStub {
    /**
     * Completed exactly once per result callback; whoever holds the matching Task sees that
     * outcome.
     */
    public final TaskCompletionSource callback;

    public SaveTokenCallback(CredentialSavingClient clientContext, TaskCompletionSource completionSource) {
        this.callback = completionSource;
    }

    @Override
    public final void onSaveAccountLinkingTokenResult(Status status, SaveAccountLinkingTokenResult saveResp) throws RemoteException {
        // Exactly one of the result or the mapped exception is delivered, chosen by status.isSuccess().
        if (status.isSuccess()) {
            this.callback.setResult(saveResp);
        } else {
            this.callback.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
