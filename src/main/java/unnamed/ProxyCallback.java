/*
 * Binder callback interface that receives either a proxy response or an error string; both calls
 * may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public interface ProxyCallback extends IInterface {
    void onProxyResponse(ProxyResponse proxyResponse) throws RemoteException;

    void onProxyError(String str) throws RemoteException;
}
