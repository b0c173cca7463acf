package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Status;

/**
 * A successful status passes the result to callback.c. Any other status goes to callback.b after
 * conversion by ej.a.
 */
public final class AuthorizationResultCallback2 extends gle {
    public final v4c callback;

    public AuthorizationResultCallback2(mje client, v4c callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void G2(Status status, AuthorizationResult result) throws RemoteException {
        if (status.isSuccess()) {
            callback.c(result);
        } else {
            callback.b(ej.a(status));
        }
    }
}
