/*
 * A Play services RemoteCall that starts a FIDO2 authentication. When executed, it forwards the
 * stored request options to the client's remote service and passes a CallbackStatusReceiver built
 * from the Fido2ApiClient and the call's TaskCompletionSource.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.fido.fido2.Fido2ApiClient;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

public final class PasskeyRequestOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    /**
     * Despite its name, this field holds the Fido2ApiClient, which is handed on to the receiver.
     */
    public final Fido2ApiClient callback;
    public final PublicKeyCredentialRequestOptions requestOptions;

    public PasskeyRequestOperation(Fido2ApiClient fidoCallback, PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions) {
        this.callback = fidoCallback;
        this.requestOptions = publicKeyCredentialRequestOptions;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // obj must be a GmsClient and obj2 a TaskCompletionSource, otherwise the casts throw
        // ClassCastException.
        GmsClient fid = (GmsClient) obj;
        TaskCompletionSource completionSource = (TaskCompletionSource) obj2;
        // The receiver is created fresh on each accept call and gets that call's completion
        // source.
        CallbackStatusReceiver authenticateCallback = new CallbackStatusReceiver(this.callback, completionSource);
        ((FidoRemoteService) fid.getService()).authenticate(authenticateCallback, this.requestOptions);
    }
}
