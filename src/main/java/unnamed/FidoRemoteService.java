/*
 * Binder proxy for the remote FIDO2 app service. Each method gets a request parcel from
 * createRequestParcel and writes the callback's binder; makeCredential and authenticate also write
 * the options. Each then sends the parcel through transactVoid under its own code: 1 to create a
 * credential, 2 to authenticate, 3 to cancel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

public final class FidoRemoteService extends RemoteServiceProxy implements IInterface {
    public FidoRemoteService(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
    }

    public final void makeCredential(StatusCallback3 callback, PublicKeyCredentialCreationOptions options) throws RemoteException {
        Parcel parcel = createRequestParcel();
        // The callback must itself be an IBinder, or this cast throws ClassCastException. It is
        // written before the options because the receiving side reads the parcel in the order it
        // was written.
        parcel.writeStrongBinder((IBinder) callback);
        ParcelUtils.writeParcelable(parcel, options);
        // Changing a transaction code or the write order breaks the match with what the remote
        // service expects.
        transactVoid(1, parcel);
    }

    public final void cancelRequest(FidoCancelCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeStrongBinder((IBinder) callback);
        transactVoid(3, parcel);
    }

    public final void authenticate(StatusCallback3 callback, PublicKeyCredentialRequestOptions options) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeStrongBinder((IBinder) callback);
        ParcelUtils.writeParcelable(parcel, options);
        transactVoid(2, parcel);
    }
}
