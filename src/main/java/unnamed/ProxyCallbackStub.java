/*
 * Callback whose two handlers both throw UnsupportedOperationException, so any response or error
 * delivered to an instance that does not override them fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public class ProxyCallbackStub extends ProxyCallbackBase {
    @Override
    public void onProxyResponse(ProxyResponse response) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onProxyError(String errorDescription) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
