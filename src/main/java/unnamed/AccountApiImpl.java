package unnamed;

import com.google.android.gms.common.api.PendingResult;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class AccountApiImpl implements AccountApi
{
    /**
     * One shared status object, returned by getSignOutResult.
     */
    public static final Status SIGN_OUT_RESULT = new Status(13);

    public static Status getSignOutResult() {
        return SIGN_OUT_RESULT;
    }

    /**
     * Signing out is a revoke with the same flag. Its pending result is discarded.
     */
    @Override
    public final void signOut(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final boolean flag) {
        this.revokeAccessWithFlag(googleApiClient, flag);
    }

    /**
     * Each request gets this instance, AuthApis.API, the client and the caller's argument, and
     * returns what the client's call yields.
     */
    @Override
    public final PendingResult<ApiResult> revokeAccessWithFlag(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final boolean flag) {
        return googleApiClient.m(new FlagApiRequest(this, AuthApis.API, googleApiClient, flag));
    }

    @Override
    public final PendingResult<AccountApi.AccountResult> requestSignInWithToken(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final String token) {
        return googleApiClient.m(new TokenApiRequest(this, AuthApis.API, googleApiClient, token));
    }

    @Override
    public final PendingResult<ApiResult> setAccount(final com.google.android.gms.common.api.GoogleApiClient googleApiClient, final Account account) {
        return googleApiClient.m(new AccountApiRequest(this, AuthApis.API, googleApiClient, account));
    }
}
