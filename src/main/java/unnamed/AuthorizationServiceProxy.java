/*
 * Binder client for the Google Play services authorization interface named in the constructor.
 * authorize builds a request parcel, writes the callback binder and then the request, and sends
 * transaction code 1 without reading any reply data.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;

public final class AuthorizationServiceProxy extends RemoteServiceProxy implements IInterface {
    public AuthorizationServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.identity.internal.IAuthorizationService");
    }

    public final void authorize(AuthorizationResultCallback callback, AuthorizationRequest request) throws RemoteException {
        Parcel parcel = this.createRequestParcel();
        // Binder arguments are read back in the order they were written, so the callback must come
        // before the request.
        ParcelUtils.writeStrongInterface(parcel, callback);
        ParcelUtils.writeParcelable(parcel, request);
        this.transactVoid(1, parcel);
    }
}
