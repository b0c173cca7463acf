package unnamed;

import android.accounts.Account;
import com.google.android.gms.common.api.Status;

/**
 * The work-account service's answer to AccountApiRequest (remove account): success gives
 * RESULT_SUCCESS, failure AccountApiImpl's shared status.
 */
public final class AccountCallback extends com.google.android.gms.auth.account.zza {
    public final AccountApiRequest request;

    public AccountCallback(AccountApiRequest request) {
        this.request = request;
    }

    @Override
    public final void zzb(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzc(boolean removed) {
        request.setResult(new FailedResult(removed ? Status.RESULT_SUCCESS : AccountApiImpl.getSignOutResult()));
    }
}
