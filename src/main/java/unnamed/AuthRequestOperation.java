/*
 * Wraps one request for dispatch: execute hands it, together with the delegate inherited from the
 * base class, to the service's sendRequest.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.auth.zzaz;

public final class AuthRequestOperation extends AbstractDelegatingHolder {
  public final zzaz request;
  
  public AuthRequestOperation(ClientContext2 clientContext, int what, zzaz request) {
    super(1606);
    this.request = request;
  }
  
  @Override
  public final void execute(AuthService service) throws RemoteException {
    service.sendRequest(this.delegate, this.request);
  }
}
