package unnamed;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

public final class PasskeyRequestOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final FidoCallback callback;
    public final PublicKeyCredentialRequestOptions requestOptions;

    public PasskeyRequestOperation(FidoCallback fidoCallback, PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions) {
        this.callback = fidoCallback;
        this.requestOptions = publicKeyCredentialRequestOptions;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // obj must be a FidoService and obj2 a CompletionSource, otherwise the casts throw
        // ClassCastException.
        RemoteConnection fid = (FidoService) obj;
        CompletionSource completionSource = (CompletionSource) obj2;
        // The result is routed through this wrapper to both the callback and the completion
        // source. A RemoteException from authenticate propagates to the caller.
        AuthenticateCallback authenticateCallback = new AuthenticateCallback(this.callback, completionSource);
        ((FidoRemoteService) fid.getService()).authenticate(authenticateCallback, this.requestOptions);
    }
}
