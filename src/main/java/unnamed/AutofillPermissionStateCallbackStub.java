/*
 * Receives binder transactions for the autofill permission state callback and forwards each one to
 * onStatusResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class AutofillPermissionStateCallbackStub extends BinderStub2 implements ResultCallback29 {
    public AutofillPermissionStateCallbackStub() {
        super("com.google.android.gms.auth.api.phone.internal.IAutofillPermissionStateCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a Status parcelable followed by an int. Any other code returns false,
        // marking it unhandled.
        if (code == 1) {
            Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
            int result = data.readInt();
            ParcelUtils.enforceNoDataAvail(data);
            onStatusResult(status, result);
            return true;
        }
        return false;
    }
}
