/*
 * A Binder stub for the IGetTokenWithDetailsCallback descriptor. It decodes incoming transaction 2
 * into a Status and a Bundle and hands both to onTokenResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class GetTokenWithDetailsCallbackStub extends BinderStub2 implements TokenCallbackInterface {
    public GetTokenWithDetailsCallbackStub() {
        super("com.google.android.gms.auth.account.data.IGetTokenWithDetailsCallback");
    }

    @Override
    public final boolean handleTransaction(int transactionId, Parcel parcel, Parcel reply, int i) throws RemoteException {
        // Any other transaction code returns false, which marks it as not handled here.
        if (transactionId != 2) {
            return false;
        }
        // Status is read before Bundle, and this order must match the order in which the sender
        // wrote them into the parcel.
        Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
        Bundle bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onTokenResult(status, bundle);
        return true;
    }
}
