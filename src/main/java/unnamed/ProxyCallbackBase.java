package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Binder stub for the auth proxy callbacks (a ProxyResponse, or an error description), the base
 * that the served play-services-auth-base keeps internal. Code 1 carries the response, code 2 the
 * error text; each answers with no exception.
 */
public abstract class ProxyCallbackBase extends BinderStub2 implements ProxyCallback {
    public ProxyCallbackBase() {
        super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
    }

    @Override
    public final boolean handleTransaction(int requestCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (requestCode == 1) {
            ProxyResponse response = ParcelUtils.readParcelable(data, ProxyResponse.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onProxyResponse(response);
            reply.writeNoException();
            return true;
        }
        if (requestCode == 2) {
            String error = data.readString();
            ParcelUtils.enforceNoDataAvail(data);
            onProxyError(error);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
