/*
 * Binder stub for the sign-in callback interface that unpacks transaction 1 into a Status and a
 * BeginSignInResult and passes both to onBeginSignInResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;

public abstract class BeginSignInCallbackStub extends BinderStub2 implements SignInResultCallback {
    public BeginSignInCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The reads must follow the sender's order, status first and then the result; any other
        // transaction code returns false.
        Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
        BeginSignInResult beginSignInResult = ParcelUtils.readParcelable(parcel, BeginSignInResult.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onBeginSignInResult(status, beginSignInResult);
        return true;
    }
}
