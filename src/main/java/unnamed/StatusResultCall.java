/*
 * Performs a sign-out through a Google API client. doExecute casts the client to
 * SignInServiceClient and asks its service to sign out with the client's signInOptions, reporting
 * back through a StatusCallback bound to this call. On failure, the given Status itself serves as
 * the Result, since Status implements Result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResultCall extends ApiResultTask {
    /**
     * @param apiClient The ApiClient.
     */
    public StatusResultCall(com.google.android.gms.common.api.GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient apiClient) throws RemoteException {
        SignInServiceClient signInServiceClient = (SignInServiceClient) apiClient;
        ((ApiService) signInServiceClient.getService()).signOut(new StatusCallback(this), signInServiceClient.signInOptions);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    /**
     * The int argument is ignored; this builds the same call as the one-argument constructor.
     */
    public StatusResultCall(com.google.android.gms.common.api.GoogleApiClient apiClient, int ignored) {
        super(apiClient);
    }
}
