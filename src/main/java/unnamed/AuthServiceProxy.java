/*
 * Client-side binder proxy for the IAuthService interface descriptor. Each call builds a request
 * parcel, writes the callback binder and, where given, the request, then hands the parcel to
 * transactVoid under a fixed transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class AuthServiceProxy extends RemoteServiceProxy implements IInterface {
    public AuthServiceProxy(IBinder iInterface) {
        super(iInterface, "com.google.android.gms.auth.api.internal.IAuthService");
    }

    /**
     * Transaction code 1. The callback is written before the request, and this write order must
     * match the order in which the service reads them.
     */
    public final void performProxyRequest(ProxyCallback proxyCallback, ProxyRequest proxyRequest) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(createRequestParcel, proxyCallback);
        ParcelUtils.writeParcelable(createRequestParcel, proxyRequest);
        transactVoid(1, createRequestParcel);
    }

    /**
     * Transaction code 3 carries only the callback binder.
     */
    public final void requestAccountCallback(ProxyCallback proxyCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(createRequestParcel, proxyCallback);
        transactVoid(3, createRequestParcel);
    }
}
