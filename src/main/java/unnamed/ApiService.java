package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Client-side binder proxy of the sign-in service (ISignInService), as SignInServiceClient creates
 * it; the served one (auth's zbs) has a package-private constructor.
 */
public final class ApiService extends RemoteServiceProxy {
    public ApiService(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    /** Transaction 102: sign out; the callback hears the status on zbc. */
    public final void signOut(IInterface callback, GoogleSignInOptions options) throws RemoteException {
        Parcel request = createRequestParcel();
        ParcelUtils.writeStrongInterface(request, callback);
        ParcelUtils.writeParcelable(request, options);
        transactVoid(102, request);
    }

    /** Transaction 103: revoke access; the callback hears the status on zbb. */
    public final void revokeAccess(IInterface callback, GoogleSignInOptions options) throws RemoteException {
        Parcel request = createRequestParcel();
        ParcelUtils.writeStrongInterface(request, callback);
        ParcelUtils.writeParcelable(request, options);
        transactVoid(103, request);
    }
}
