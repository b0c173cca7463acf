package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The IM layer's view of the signed-in account (its open id, uid and context), read from the
 * app's own account state: AppConfig's account id, which the start's account listener saves at
 * each sign-in and clears at sign-out.
 */
public final class AccountSession {

    private static final AccountSession INSTANCE = new AccountSession();

    /** Where the IM classes reach the session: AccountSession.AppInfoHolder.getInstance(). */
    public static final class AppInfoHolder {
        private AppInfoHolder() {
        }

        public static AccountSession getInstance() {
            return INSTANCE;
        }
    }

    private AccountSession() {
    }

    /** The signed-in account's numeric id; 0 when nobody is signed in or the id is not a number. */
    public long getOpenId() {
        String id = AppConfig.accountId;
        try {
            return id == null || id.isEmpty() ? 0L : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The IM uid is the account's open id. */
    public long getUid() {
        return getOpenId();
    }

    /** The account id as the IM layer keys its stored values: the numeric uid. */
    public long getAccountId() {
        return getUid();
    }

    /** The app's accounts belong to no organisation, so the IM layer's corp id is empty. */
    public String getCorpId() {
        return "";
    }

    public boolean isLogin() {
        return AppState.INSTANCE.isLoggedIn();
    }

    public Context getContext() {
        return Doraemon.getContext();
    }
}
