package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder stub for the FIDO2 app callbacks (a Status and a PendingIntent), the base that the
 * served play-services-fido keeps internal. Subclasses receive the decoded pair through onResult.
 */
public abstract class PendingIntentStatusCallback extends BinderStub2 implements StatusCallback3 {
    public PendingIntentStatusCallback() {
        super("com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override
    public final boolean handleTransaction(int requestCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (requestCode != 1) {
            return false;
        }
        Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
        PendingIntent pendingIntent = ParcelUtils.readParcelable(data, PendingIntent.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onResult(status, pendingIntent);
        return true;
    }
}
