/*
 * Runs a proxied auth request on the connected service. The framework calls accept with the bound
 * AuthClient and a task source, and the request goes out with a callback that wraps that source,
 * so the task finishes only when the service answers.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * ProxyClient.performRequest's remote call: hands the request to the auth service; its response
 * completes the task through ProxyResponseCallback.
 */
public final class PerformRequestCall implements RemoteCall<AuthClient, TaskCompletionSource<ProxyResponse>> {
    public final ProxyClient client;
    public final ProxyRequest request;

    public PerformRequestCall(ProxyClient client, ProxyRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(AuthClient service, TaskCompletionSource<ProxyResponse> result) throws android.os.RemoteException {
        ((AuthServiceProxy) service.getService()).performProxyRequest(new ProxyResponseCallback(client, result), request);
    }
}
