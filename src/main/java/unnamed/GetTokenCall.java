package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * ProxyClient.getToken's remote call: asks the auth service for the account header; the string
 * that the service sends back on its second callback (AccountCallbackStub reads it the same way)
 * completes the task.
 */
public final class GetTokenCall implements RemoteCall<AuthClient, TaskCompletionSource<String>> {
    public final ProxyClient client;

    public GetTokenCall(ProxyClient client) {
        this.client = client;
    }

    @Override
    public final void accept(AuthClient service, final TaskCompletionSource<String> result) throws android.os.RemoteException {
        ((AuthServiceProxy) service.getService()).requestAccountCallback(new ProxyCallbackStub() {
            @Override
            public void onProxyError(String header) {
                result.setResult(header);
            }
        });
    }
}
