/*
 * Sends a revoke-access call: doExecute casts the client to SignInServiceClient and passes its
 * sign-in options plus a StatusCallback bound to this task to the service's revokeAccess.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ApiStatusTask extends ApiResultTask {
    public ApiStatusTask(com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status is itself a Result, so a failure is returned as it is.
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
        ((ApiService)((SignInServiceClient)client).getService()).revokeAccess(new StatusCallback(this), ((SignInServiceClient)client).signInOptions);
    }

    public ApiStatusTask(com.google.android.gms.common.api.GoogleApiClient client, int unused) {
        super(client);
    }
}
