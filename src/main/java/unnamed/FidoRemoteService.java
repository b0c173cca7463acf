package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

/**
 * Binder proxy. Each call writes the callback binder first and then any options, and this order
 * must match what the remote side reads.
 */
public final class FidoRemoteService extends ProxyBase implements IInterface {
    public FidoRemoteService(IBinder iBinder) {
        // This descriptor names the remote interface and must match the one the service checks.
        super(iBinder, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
    }

    public final void makeCredential(StatusCallback3 callback, PublicKeyCredentialCreationOptions options) throws RemoteException {
        Parcel parcel = obtainParcel();
        int i = ParcelHelper2.initToken;
        parcel.writeStrongBinder((IBinder) callback);
        ParcelHelper2.writeParcelable(parcel, options);
        // Transaction codes 1, 2 and 3 must match the codes the remote side dispatches on.
        transact(1, parcel);
    }

    public final void cancelRequest(CancelCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        int i = ParcelHelper2.initToken;
        parcel.writeStrongBinder((IBinder) callback);
        transact(3, parcel);
    }

    public final void authenticate(StatusCallback3 callback, PublicKeyCredentialRequestOptions options) throws RemoteException {
        Parcel parcel = obtainParcel();
        int i = ParcelHelper2.initToken;
        parcel.writeStrongBinder((IBinder) callback);
        ParcelHelper2.writeParcelable(parcel, options);
        transact(2, parcel);
    }
}
