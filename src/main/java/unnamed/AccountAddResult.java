package unnamed;

import android.accounts.Account;
import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

/**
 * TokenApiRequest's result: the added work account (null when none was added) and its status.
 */
public final class AccountAddResult implements WorkAccountApi.AddAccountResult {
    public final Status status;
    public final Account account;

    public AccountAddResult(Status status, Account account) {
        this.status = status;
        this.account = account;
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
