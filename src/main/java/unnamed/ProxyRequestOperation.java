/*
 * Carries one proxy request. When executed against the service, it passes the request along with a
 * ProxyResponseHandler that holds this operation.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class ProxyRequestOperation extends RequestOperation {
  public final ProxyRequest request;

  public ProxyRequestOperation(ProxyApiImpl proxyApi, com.google.android.gms.common.api.GoogleApiClient gac, ProxyRequest request) {
    super(gac);
    this.request = request;
  }

  @Override
  public final void execute(Context context, AuthServiceProxy service) throws RemoteException {
    service.performProxyRequest(new ProxyResponseHandler(this), this.request);
  }
}
