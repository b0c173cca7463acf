/*
 * Runs once the authorization service is connected. accept casts the connected client's service
 * interface to AuthorizationServiceProxy and sends the stored request with a callback that holds
 * both the client and the task source, so the task is completed from that callback and not here.
 */
package unnamed;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * AuthorizationClient.authorize's remote call: hands the request to the authorization service;
 * AuthorizationResultCallback2 completes the task with its result or status.
 */
public final class AuthorizationCall implements RemoteCall<AuthorizationServiceClient, TaskCompletionSource<AuthorizationResult>> {
    public final AuthorizationClient client;
    public final AuthorizationRequest request;

    public AuthorizationCall(AuthorizationClient client, AuthorizationRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * The request is fixed at construction, so each call of accept sends the same request.
     */
    @Override
    public final void accept(AuthorizationServiceClient service, TaskCompletionSource<AuthorizationResult> result) throws android.os.RemoteException {
        ((AuthorizationServiceProxy) service.getService()).authorize(new AuthorizationResultCallback2(client, result), request);
    }
}
