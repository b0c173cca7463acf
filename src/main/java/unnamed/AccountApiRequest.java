package unnamed;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class AccountApiRequest extends com.google.android.gms.common.api.internal.b.a {
    /**
     * Set once in the constructor and passed unchanged to syncAccount in w.
     */
    public final Account account;

    public AccountApiRequest(final AccountApiImpl accountApiImpl, final com.google.android.gms.common.api.Api api, final com.google.android.gms.common.api.GoogleApiClient apiClient, final Account account) {
        super(api, apiClient);
        this.account = account;
    }
    
    @Override
    @SdkMethod
    public final void a(final Object o) {
        // Throws ClassCastException if the object is not a SimpleSFFacade.
        a((SimpleSFFacade)o);
    }
    
    @Override
    public final SimpleSFFacade k(final Status status) {
        return new FailedResult(status);
    }
    
    /**
     * Expects the client to be a ServiceClient whose L() returns an AccountSyncService; the
     * AccountCallback wraps this request.
     */
    @Override
    public final void w(final com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
        ((AccountSyncService)((ServiceClient)client).L()).syncAccount(new AccountCallback(this), this.account);
    }
}
