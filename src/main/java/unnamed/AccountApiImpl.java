/*
 * Implements WorkAccountApi by wrapping each operation in a request object and passing it to
 * GoogleApiClient.execute. That call returns the PendingResult the caller waits on. The single
 * caller argument (flag, token or Account) travels inside the request.
 */
package unnamed;

import com.google.android.gms.auth.account.WorkAccount;
import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class AccountApiImpl implements WorkAccountApi
{
    /**
     * Shared Status built with code 13 and returned unchanged by getSignOutResult; no other method
     * here reads it.
     */
    public static final Status SIGN_OUT_RESULT = new Status(13);

    public static Status getSignOutResult() {
        return SIGN_OUT_RESULT;
    }

    /**
     * Calls the result-returning variant and drops its PendingResult, so this caller cannot see
     * when or whether the change took effect.
     */
    @Override
    public final void setWorkAuthenticatorEnabled(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final boolean flag) {
        this.setWorkAuthenticatorEnabledWithResult(googleApiClient, flag);
    }

    /**
     * Each request gets this instance, WorkAccount.API, the client and the caller's argument, and
     * returns what the client's call yields.
     */
    @Override
    public final PendingResult<Result> setWorkAuthenticatorEnabledWithResult(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final boolean flag) {
        return googleApiClient.execute(new FlagApiRequest(this, WorkAccount.API, googleApiClient, flag));
    }

    /**
     * Same pattern with a TokenApiRequest carrying the token; the outcome arrives typed as an
     * AddAccountResult.
     */
    @Override
    public final PendingResult<WorkAccountApi.AddAccountResult> addWorkAccount(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final String token) {
        return googleApiClient.execute(new TokenApiRequest(this, WorkAccount.API, googleApiClient, token));
    }

    /**
     * Same pattern with an AccountApiRequest carrying the Account to remove.
     */
    @Override
    public final PendingResult<Result> removeWorkAccount(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final Account account) {
        return googleApiClient.execute(new AccountApiRequest(this, WorkAccount.API, googleApiClient, account));
    }
}
