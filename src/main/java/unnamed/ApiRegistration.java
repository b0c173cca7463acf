/*
 * A remote API call bound to a GoogleApiClient that, once connected, gives the auth service proxy
 * an AccountCallbackStub wrapping this call, so account results come back to it.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class ApiRegistration extends RemoteApiCall {

    public ApiRegistration(ProxyApiImpl client, com.google.android.gms.common.api.GoogleApiClient cVar) {
        super(cVar);
    }

    @Override
    public final void onConnect(Context context, AuthServiceProxy proxy) throws RemoteException {
        proxy.requestAccountCallback(new AccountCallbackStub(this));
    }

    public ApiRegistration(com.google.android.gms.common.api.GoogleApiClient cVar) {
        super(cVar);
    }
}
