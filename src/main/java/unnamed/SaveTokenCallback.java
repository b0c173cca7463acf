package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.api.Status;

/**
 * Completes the given source from a save-token result.
 */
public final class SaveTokenCallback extends SaveAccountLinkingTokenCallbackStub {
    public final CompletionSource callback;

    public SaveTokenCallback(ClientContext clientContext, CompletionSource completionSource) {
        this.callback = completionSource;
    }

    @Override
    public final void onSaveAccountLinkingTokenResult(Status status, SaveAccountLinkingTokenResult saveResp) throws RemoteException {
        // Exactly one of the result or the mapped exception is delivered, chosen by status.l0().
        if (status.l0()) {
            this.callback.setResult(saveResp);
        } else {
            this.callback.setException(StatusMapper.toException(status));
        }
    }
}
