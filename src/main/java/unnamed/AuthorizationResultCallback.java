/*
 * Binder interface whose one method receives the Status and AuthorizationResult of an
 * authorization request and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Status;

public interface AuthorizationResultCallback extends IInterface {
    void onResult(Status status, AuthorizationResult result) throws RemoteException;
}
