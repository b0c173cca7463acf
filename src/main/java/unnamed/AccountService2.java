/*
 * Keeps one process-wide account service behind static accessors and declares the account
 * operations callers run on it. The static interface methods forward to a Companion that holds the
 * shared instance and a lock. The first successful init call decides which implementation is
 * stored: client credentials produce a DefaultAccountService, and an access token produces an
 * ExternalCredentialAccountService. Later access-token calls log the stored external service in
 * again. getInstance and updateExternalAccount fail until an init call has run, and
 * AccountServiceDefaults supplies fallback bodies that take the service as an explicit first
 * argument.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public interface AccountService2 extends AccountService {
    /**
     * Both this field and the lowercase one hold Companion.INSTANCE, so each static helper below
     * reaches the same instance and lock.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;
    /** The same companion under the name AppEnvironment and the settings screens use. */
    @NotNull
    Companion companion = Companion.INSTANCE;

    @kotlin.jvm.JvmStatic
    static void updateExternalAccount(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
        COMPANION.updateExternalAccount(accountId, accessUrl, accessToken);
    }

    @kotlin.jvm.JvmStatic
    @NotNull
    static AccountService2 getInstance() {
        return COMPANION.getInstance();
    }

    @kotlin.jvm.JvmStatic
    @NotNull
    static AccountService2 initWithAccessToken(@NotNull Context context, @NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
        return COMPANION.initWithAccessToken(context, accountId, accessUrl, accessToken);
    }

    @kotlin.jvm.JvmStatic
    @NotNull
    static AccountService2 initWithClientCredentials(@NotNull Context context, @NotNull String clientId, @NotNull String clientSecret) {
        return COMPANION.initWithClientCredentials(context, clientId, clientSecret);
    }

    // The account service's members as DefaultAccountService (the HTTP login) and
    // ExternalCredentialAccountService (typed credentials) implement them.
    @NotNull
    String getAccountId();

    @Nullable
    String getMetaLinkEndpoint();

    @NotNull
    String getAccessToken();

    @Nullable
    String getRefreshToken();

    @Nullable
    String getClientId();

    @Nullable
    Long getAccessTokenExpiry();

    boolean isLogin();

    @Nullable
    AccountProfile getUser();

    void fetchUser(@NotNull ResultCallback<AccountProfile> callback);

    void listAccounts(@NotNull ResultCallback<List<AccountIndustryOption>> callback);

    void updateAvatar(@NotNull String avatarUrl, @NotNull ResultCallback<AccountProfile> callback);

    void updateCredentials(@NotNull String accountId, @NotNull String accessToken, @NotNull String metaLinkEndpoint, @NotNull ResultCallback<kotlin.Unit> callback);

    void updateNickname(@NotNull String nickname, @NotNull ResultCallback<AccountProfile> callback);

    void updateIndustry(@NotNull String industry, @NotNull ResultCallback<AccountProfile> callback);

    void updateProfileDetails(@Nullable String industry, @Nullable String position, @Nullable String jobDescription, @NotNull ResultCallback<AccountProfile> callback);

    void deactivateAccount(@NotNull ResultCallback<kotlin.Unit> callback);

    void sendEmailRegisterCode(@NotNull String email, @NotNull String password, @NotNull ResultCallback<RegisterCodeOutcome> callback);

    void loginWithEmail(@NotNull String email, @NotNull String password, @NotNull ResultCallback<AccountLoginResult> callback);

    void verifyRegistration(@NotNull String email, @NotNull String registrationId, @NotNull String verificationCode, @NotNull ResultCallback<AccountLoginResult> callback);

    void resetPassword(@NotNull String email, @NotNull String verificationCode, @NotNull String newPassword, @NotNull ResultCallback<kotlin.Unit> callback);

    void sendPasswordReset(@NotNull String email, @NotNull ResultCallback<VerificationCodeReceipt> callback);

    void sendVerificationCode(@NotNull AccountPhoneNumber phoneNumber, @NotNull ResultCallback<VerificationCodeReceipt> callback);

    void signInWithCode(@NotNull AccountPhoneNumber phoneNumber, @NotNull String verificationCode, @NotNull ResultCallback<AccountLoginResult> callback);

    void signInWithCredential(@NotNull ThirdPartyCredential credential, @NotNull ResultCallback<AccountLoginResult> callback);

    /**
     * The $default helpers fill an omitted nowMs with System.currentTimeMillis(), so nowMs is
     * wall-clock epoch milliseconds.
     */
    boolean shouldRefreshAccessToken(long nowMs);

    @Nullable
    Long nextAccessTokenRefreshDelayMs(long nowMs);

    void fetchAccessToken(@NotNull ResultCallback<String> callback);

    void addListener(@NotNull AccountListener listener);

    void removeListener(@NotNull AccountListener listener);

    void logout();

    /**
     * All shared state lives in the static instance and lock fields, so every Companion object
     * works on the same service.
     */
    final class Companion {
        /**
         * The init methods read this without the lock on their fast path; volatile makes sure a
         * thread that sees a non-null reference sees the stored service, while the lock only
         * serializes creation.
         */
        @Nullable
        public static volatile AccountService2 instance;
        public static final Companion INSTANCE = new Companion(0);
        @NotNull
        public static final Object lock = new Object();

        public Companion() {}

        /**
         * Only an ExternalCredentialAccountService can take a new account id, URL and token
         * through login. A stored service of any other kind makes this throw
         * IllegalArgumentException, so a service built from client credentials is never switched
         * to an access token.
         */
        public final AccountService2 reinitialize(AccountService2 service, String accountId, String accessUrl, String accessToken) {
            if (!(service instanceof ExternalCredentialAccountService)) {
                throw new IllegalArgumentException("AccountService has already been initialized with another account source");
            }
            ((ExternalCredentialAccountService) service).login(accountId, accessUrl, accessToken);
            return service;
        }

        @kotlin.jvm.JvmStatic
        @NotNull
        public final AccountService2 getInstance() {
            // Nothing is created lazily here: an init method must have stored a service first, or
            // this throws IllegalStateException.
            AccountService2 current = instance;
            if (current == null) {
                throw new IllegalStateException("AccountService is not initialized");
            }
            return current;
        }

        @kotlin.jvm.JvmStatic
        @NotNull
        public final AccountService2 initWithClientCredentials(@NotNull Context context, @NotNull String clientId, @NotNull String clientSecret) {
            // On the unlocked fast path, whatever service already exists is returned as it is,
            // even one built from an access token, and the given client id and secret are ignored.
            AccountService2 current = instance;
            if (current != null) {
                return current;
            }
            AccountService2 service;
            synchronized (lock) {
                // The field is read again under the lock so that two threads racing past the fast
                // path create only one service; the slower thread returns the one the faster
                // thread stored.
                service = instance;
                if (service == null) {
                    service = DefaultAccountService.COMPANION.create(context, clientId, clientSecret);
                    instance = service;
                }
            }
            return service;
        }

        @kotlin.jvm.JvmStatic
        @NotNull
        public final AccountService2 initWithAccessToken(@NotNull Context context, @NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
            // An existing service is logged in again through reinitialize on this path without
            // taking the lock, and it is returned in place of a new one.
            AccountService2 current = instance;
            if (current != null) {
                INSTANCE.reinitialize(current, accountId, accessUrl, accessToken);
                return current;
            }
            AccountService2 service;
            synchronized (lock) {
                service = instance;
                // Another thread stored a service between the unlocked read and the lock, so that
                // service is logged in rather than a second one being created.
                if (service != null) {
                    INSTANCE.reinitialize(service, accountId, accessUrl, accessToken);
                } else {
                    ExternalCredentialAccountService external = new ExternalCredentialAccountService(accountId, accessUrl, accessToken,
                            new AccountUserInfoRepository(new AppContextInfo(context), null, 2, null));
                    service = external;
                    // resetUserInfo runs only for a newly created service, after it is stored and
                    // while the lock is still held; the reinitialize paths call login and skip it.
                    instance = service;
                    external.resetUserInfo();
                }
            }
            return service;
        }

        @kotlin.jvm.JvmStatic
        public final void updateExternalAccount(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
            AccountService2 current = instance;
            // A null instance also fails this instanceof check, so a call made before
            // initWithAccessToken throws IllegalStateException, not NullPointerException. On
            // success the credentials go through refreshCredential rather than login.
            if (!(current instanceof ExternalCredentialAccountService)) {
                throw new IllegalStateException("external account is not initialized");
            }
            ((ExternalCredentialAccountService) current).refreshCredential(accountId, accessUrl, accessToken);
        }

        /**
         * The int argument is ignored; INSTANCE is built through this constructor.
         */
        public Companion(int i) {}
    }

    /**
     * Fallback member bodies, each taking the service as $this. Listener calls do nothing, the
     * optional getters return null, shouldRefreshAccessToken returns false and
     * nextAccessTokenRefreshDelayMs returns null. The unsupported flows report an AccountErrors
     * value through callback.onError instead of throwing.
     */
    final class AccountServiceDefaults {
        public static void addListener(@NotNull AccountService2 $this, @NotNull AccountListener listener) {
        }

        @Nullable
        public static Long getAccessTokenExpiry(@NotNull AccountService2 $this) {
            return null;
        }

        @Nullable
        public static String getEmail(@NotNull AccountService2 $this) {
            return null;
        }

        @Nullable
        public static String getRefreshToken(@NotNull AccountService2 $this) {
            return null;
        }

        @Nullable
        public static AccountProfile getUser(@NotNull AccountService2 $this) {
            return null;
        }

        public static void deactivateAccount(@NotNull AccountService2 $this, @NotNull ResultCallback<kotlin.Unit> callback) {
            // Reports logoutNotSupported, while the other unsupported flows here report
            // notSupported.
            callback.onError(AccountErrors.logoutNotSupported());
        }

        public static void loginWithEmail(@NotNull AccountService2 $this, @NotNull String email, @NotNull String password, @NotNull ResultCallback<AccountLoginResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void signInWithCredential(@NotNull AccountService2 $this, @NotNull ThirdPartyCredential credential, @NotNull ResultCallback<AccountLoginResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        @Nullable
        public static Long nextAccessTokenRefreshDelayMs(@NotNull AccountService2 $this, long nowMs) {
            return null;
        }

        public static Long nextAccessTokenRefreshDelayMs$default(AccountService2 $this, long nowMs, int mask, Object marker) {
            // A non-null marker throws UnsupportedOperationException before any work is done.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nextAccessTokenRefreshDelayMs");
            }
            // Bit 0 of mask marks nowMs as omitted: mask 1 calls with System.currentTimeMillis(),
            // and mask 0 passes nowMs through unchanged.
            return $this.nextAccessTokenRefreshDelayMs((mask & 1) != 0 ? System.currentTimeMillis() : nowMs);
        }

        public static void verifyRegistration(@NotNull AccountService2 $this, @NotNull String email, @NotNull String registrationId, @NotNull String verificationCode,
                @NotNull ResultCallback<AccountLoginResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void removeListener(@NotNull AccountService2 $this, @NotNull AccountListener listener) {
        }

        public static void resetPassword(@NotNull AccountService2 $this, @NotNull String email, @NotNull String verificationCode, @NotNull String newPassword,
                @NotNull ResultCallback<kotlin.Unit> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void sendEmailRegisterCode(@NotNull AccountService2 $this, @NotNull String email, @NotNull String password, @NotNull ResultCallback<RegisterCodeOutcome> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void sendPasswordReset(@NotNull AccountService2 $this, @NotNull String email, @NotNull ResultCallback<VerificationCodeReceipt> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static boolean shouldRefreshAccessToken(@NotNull AccountService2 $this, long nowMs) {
            return false;
        }

        public static boolean shouldRefreshAccessToken$default(AccountService2 $this, long nowMs, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shouldRefreshAccessToken");
            }
            // The same mask rule as nextAccessTokenRefreshDelayMs$default applies. The result
            // comes from the service's own shouldRefreshAccessToken, so an override is used
            // instead of the false fallback.
            return $this.shouldRefreshAccessToken((mask & 1) != 0 ? System.currentTimeMillis() : nowMs);
        }
    }
}
