/*
 * Remote call that starts a FIDO2 sign-in: once given a connected client and a task completion
 * source, it wraps the API client and that completion source in a status receiver and hands the
 * receiver, with the stored request options, to the service's authenticate method, so the result
 * comes back through the receiver.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.fido.fido2.Fido2ApiClient;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

public final class FidoSignInCall implements com.google.android.gms.common.api.internal.RemoteCall {

  public final Fido2ApiClient callback;
  public final PublicKeyCredentialRequestOptions requestOptions;

  public FidoSignInCall(Fido2ApiClient callback, PublicKeyCredentialRequestOptions requestOptions) {
    this.callback = callback;
    this.requestOptions = requestOptions;
  }

  @Override
  public final void accept(Object client, Object completionSource) throws RemoteException {
    // The casts require a GmsClient whose service is a FidoRemoteService and a
    // TaskCompletionSource; any other types throw ClassCastException.
    GmsClient service = (GmsClient) client;
    TaskCompletionSource pendingResult = (TaskCompletionSource) completionSource;
    CallbackStatusReceiver stub = new CallbackStatusReceiver(callback, pendingResult);
    ((FidoRemoteService) service.getService()).authenticate(stub, requestOptions);
  }
}
