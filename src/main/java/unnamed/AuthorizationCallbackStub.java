package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Status;

/**
 * Binder stub that decodes incoming authorization callback transactions and forwards them to
 * onResult.
 */
public abstract class AuthorizationCallbackStub extends BinderStub2 implements AuthorizationResultCallback {
    public AuthorizationCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IAuthorizationCallback");
    }
    @Override
    public final boolean handleTransaction(int requestCode, Parcel data,
                                           Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a Status followed by an AuthorizationResult, read in that order.
        // enforceNoDataAvail then rejects any extra trailing data before the callback runs. Any
        // other code returns false, meaning the transaction was not handled here.
        if (requestCode == 1) {
            Status r0 = ParcelUtils.readParcelable(data, Status.CREATOR);
            AuthorizationResult r1 = ParcelUtils.readParcelable(data, AuthorizationResult.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onResult(r0, r1);
            return true;
        }
        return false;
    }
}
