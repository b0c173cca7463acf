/*
 * Binder stub for callbacks that deliver a status and a bundle. It decodes a single incoming
 * transaction code into a Status and a Bundle and hands both to onBundleResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BundleCallbackStub extends BinderStub2 implements CallbackReceiver {
    public BundleCallbackStub() {
        super("com.google.android.gms.auth.account.data.IBundleCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 2 is handled. Any other code returns false so that it counts as
        // not handled.
        if (i != 2) {
            return false;
        }
        // The Status must be read before the Bundle because the parcel is read in order.
        Status status = ParcelUtils.readParcelable(parcel, Status.CREATOR);
        Bundle bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        // Called after both reads so that leftover data in the parcel is checked before the
        // callback runs.
        ParcelUtils.enforceNoDataAvail(parcel);
        onBundleResult(status, bundle);
        return true;
    }
}
