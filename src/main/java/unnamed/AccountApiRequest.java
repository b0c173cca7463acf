/*
 * An account request for the Google Play services API framework. When the framework executes it
 * against the client, it passes the stored Account and an AccountCallback built around this
 * request to the client's service. If the call cannot complete, the framework gets a FailedResult
 * carrying the Status.
 */
package unnamed;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzam;

public final class AccountApiRequest extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    /**
     * Set once in the constructor and sent unchanged to the service call in doExecute.
     */
    public final Account account;

    public AccountApiRequest(final AccountApiImpl accountApiImpl, final com.google.android.gms.common.api.Api api, final com.google.android.gms.common.api.GoogleApiClient apiClient, final Account account) {
        super(api, apiClient);
        this.account = account;
    }
    
    @Override
    @KeepForSdk
    public final void setResult(final Object o) {
        // Throws ClassCastException if the object is not a Result.
        setResult((Result)o);
    }
    
    @Override
    public final Result createFailedResult(final Status status) {
        // The framework calls this to build the outcome when the call fails, so callers always
        // receive a Result object rather than null.
        return new FailedResult(status);
    }
    
    /**
     * Expects the client to be the work-account GmsClient (zzam) whose service is IWorkAccountService; the
     * AccountCallback wraps this request.
     */
    @Override
    public final void doExecute(final com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
        ((zze)((zzam)client).getService()).zze(new AccountCallback(this), this.account);
    }
}
