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

        /** The same session under the name the IM cloud store uses. */
        public static AccountSession get() {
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

    /** The IM layer's device id (the sync manager's identity when nobody is signed in). */
    public String getDeviceId() {
        return DeviceIdProvider.getDeviceId(getContext());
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

    /** The app's accounts carry no IM domain, so the "uid@domain" keys end in "@". */
    public String getDomain() {
        return "";
    }

    /** The signed-in account's data key, as the app keys each account's own stores. */
    public String getAccountKey() {
        return AccountKeyProvider.INSTANCE.getAccountKey(AppConfig.accountId);
    }

    /** The IM layer's union id is the account id. */
    public String getUnionId() {
        return AppConfig.accountId;
    }

    /** The signed-in account's access token; null before the account service has started. */
    public String getAccessToken() {
        AccountService2 service = AccountService2.Companion.instance;
        return service == null ? null : service.getAccessToken();
    }

    /** The link found token stale: the account service fetches a fresh one. */
    public void requireToken(String token) {
        refreshSession();
    }

    /** Fetches a fresh access token through the account service, which keeps it. */
    public void refreshSession() {
        AccountService2 service = AccountService2.Companion.instance;
        if (service != null) {
            service.fetchAccessToken(new ResultCallback<String>() {
                @Override
                public void onError(ServiceError error) {
                }

                @Override
                public void onSuccess(String result) {
                }
            });
        }
    }

    /** The server refused the token: the account is signed out, as the app's own sign-out does. */
    public void handleTokenInvalid() {
        AccountService2 service = AccountService2.Companion.instance;
        if (service != null) {
            service.logout();
        }
    }

    /**
     * The IM layer's numeric app id (its per-app keys, such as MinCreateTimeStore's): the app has
     * one IM host, itself, so the id is its wire id AppConfig.APP_ID_HEADER as a positive number.
     */
    public long getAppId() {
        return AppConfig.APP_ID_HEADER.hashCode() & 0x7fffffffL;
    }

    /** The app-level part of the upload cache's keys (UploadServiceImpl.buildCacheKey): the app's wire id. */
    public String getPrefix() {
        return AppConfig.APP_ID_HEADER;
    }

    public boolean isLogin() {
        return AppState.INSTANCE.isLoggedIn();
    }

    public Context getContext() {
        return Doraemon.getContext();
    }
}
