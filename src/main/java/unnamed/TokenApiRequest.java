/*
 * Runs one add-account call on the work-account binder: doExecute passes token and a callback to
 * the service, and the callback wraps the account it answers with in an AccountAddResult that
 * becomes the call's result; when the call fails before that, createFailedResult gives the failure
 * status with no account.
 */
package unnamed;

import android.accounts.Account;
import android.os.RemoteException;
import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzam;

/**
 * AccountApiImpl.addWorkAccount's call: asks the work-account service to add the named account;
 * the account it answers with is the result (none gives AccountApiImpl's shared status).
 */
public final class TokenApiRequest extends BaseImplementation.ApiMethodImpl<WorkAccountApi.AddAccountResult, zzam> {
    /**
     * Handed to the service as the call's argument.
     */
    public final String token;

    public TokenApiRequest(AccountApiImpl api, Api<?> accountApi, GoogleApiClient client, String token) {
        super(accountApi, client);
        this.token = token;
    }

    @Override
    protected final WorkAccountApi.AddAccountResult createFailedResult(Status status) {
        return new AccountAddResult(status, null);
    }

    @Override
    protected final void doExecute(zzam client) throws RemoteException {
        ((zze) client.getService()).zzd(new com.google.android.gms.auth.account.zza() {
            @Override
            public void zzb(Account account) {
                // Status is success only for a non-null account; a null one gets AccountApiImpl's
                // sign-out status, and the account is stored either way.
                setResult(new AccountAddResult(account != null ? Status.RESULT_SUCCESS : AccountApiImpl.getSignOutResult(), account));
            }

            @Override
            public void zzc(boolean removed) {
                throw new UnsupportedOperationException();
            }
        }, token);
    }
}
