package unnamed;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

/**
 * Bridges a FIDO sign-in request to the remote service; the stub carries both the callback and the
 * completion source so the remote reply can reach them.
 */
public final class FidoSignInCall implements com.google.android.gms.common.api.internal.RemoteCall {

  public final FidoCallback callback;
  public final PublicKeyCredentialRequestOptions requestOptions;

  public FidoSignInCall(FidoCallback callback, PublicKeyCredentialRequestOptions requestOptions) {
    this.callback = callback;
    this.requestOptions = requestOptions;
  }

  @Override
  public final void accept(Object client, Object completionSource) throws RemoteException {
    FidoService service = (FidoService) client;
    CompletionSource pendingResult = (CompletionSource) completionSource;
    FidoCallbackStub stub = new FidoCallbackStub(callback, pendingResult);
    ((FidoRemoteService) service.getService()).authenticate(stub, requestOptions);
  }
}
