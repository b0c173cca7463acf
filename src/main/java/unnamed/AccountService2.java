package unnamed;

import android.content.Context;

import java.util.List;

/**
 * One process-wide service, held in Companion.instance and reached through these static methods.
 * Whichever of initWithClientCredentials or initWithAccessToken runs first decides its kind.
 */
public interface AccountService2 {
    @NonNull2
    Companion COMPANION = Companion.INSTANCE;

    @StaticAccessor
    static void updateExternalAccount(@NonNull2 String accountId, @NonNull2 String accessUrl, @NonNull2 String accessToken) {
        COMPANION.updateExternalAccount(accountId, accessUrl, accessToken);
    }

    @StaticAccessor
    @NonNull2
    static AccountService2 getInstance() {
        // Throws IllegalStateException until one of the init methods has run.
        return COMPANION.getInstance();
    }

    @StaticAccessor
    @NonNull2
    static AccountService2 initWithAccessToken(@NonNull2 Context context, @NonNull2 String accountId, @NonNull2 String accessUrl, @NonNull2 String accessToken) {
        return COMPANION.initWithAccessToken(context, accountId, accessUrl, accessToken);
    }

    @StaticAccessor
    @NonNull2
    static AccountService2 initWithClientCredentials(@NonNull2 Context context, @NonNull2 String clientId, @NonNull2 String clientSecret) {
        return COMPANION.initWithClientCredentials(context, clientId, clientSecret);
    }

    void logout(@NonNull2 ResultCallback20<EmptyResult> callback);

    void resetPassword(@NonNull2 String email, @NonNull2 String verificationCode, @NonNull2 String newPassword, @NonNull2 ResultCallback20<EmptyResult> callback);

    void changePassword(@NonNull2 String email, @NonNull2 String oldPassword, @NonNull2 String newPassword, @NonNull2 ResultCallback20<EmptyResult> callback);

    /**
     * All three credential arguments may be null here, unlike in the init methods.
     */
    void loginWithCredentials(@Nullable2 String accountId, @Nullable2 String accessUrl, @Nullable2 String accessToken, @NonNull2 ResultCallback20<AccountProfile> callback);

    @Nullable2
    String getAccessToken();

    void refreshProfile(@NonNull2 String accessToken, @NonNull2 ResultCallback20<AccountProfile> callback);

    void sendResetPasswordCode(@NonNull2 String email, @NonNull2 ResultCallback20<VerificationCodeReceipt> callback);

    void clear();

    @NonNull2
    String getAccountId();

    void login(@NonNull2 String email, @NonNull2 String password, @NonNull2 ResultCallback20<RegisterCodeOutcome> callback);

    void listAccounts(@NonNull2 ResultCallback20<List<AccountIndustryOption>> callback);

    @Nullable2
    AccountProfile getUser();

    void signUp(@NonNull2 String email, @NonNull2 String password, @NonNull2 ResultCallback20<AccountLoginResult> callback);

    boolean isLogin();

    void addListener(@NonNull2 AccountListener listener);

    void signInWithToken(@NonNull2 String email, @NonNull2 String registrationId, @NonNull2 String verificationCode, @NonNull2 ResultCallback20<AccountLoginResult> callback);

    boolean shouldRefreshAccessToken(long nowMs);

    void getVerificationCode(@NonNull2 AccountPhoneNumber phoneNumber, @NonNull2 ResultCallback20<VerificationCodeReceipt> callback);

    void updateProfile(@NonNull2 String userName, @NonNull2 ResultCallback20<AccountProfile> callback);

    void fetchAccessToken(@NonNull2 ResultCallback20<String> callback);

    @Nullable2
    Long nextAccessTokenRefreshDelayMs(long nowMs);

    @Nullable2
    Long getAccessTokenExpiry();

    @Nullable2
    String getRefreshToken();

    void loadProfile(@NonNull2 String value, @NonNull2 ResultCallback20<AccountProfile> callback);

    void fetchUser(@NonNull2 ResultCallback20<AccountProfile> callback);

    void removeListener(@NonNull2 AccountListener listener);

    void signInWithCredential(@NonNull2 LoginCredential credential, @NonNull2 ResultCallback20<AccountLoginResult> callback);

    @NonNull2
    String getClientId();

    @Nullable2
    String getEmail();

    void signInWithCode(@NonNull2 AccountPhoneNumber phoneNumber, @NonNull2 String verificationCode, @NonNull2 ResultCallback20<AccountLoginResult> callback);

    /**
     * Holds the single instance. The lock guards its creation.
     */
    final class Companion {
        @Nullable2
        public static volatile AccountService2 instance;
        public static final Companion INSTANCE = new Companion(0);
        @NonNull2
        public static final Object lock = new Object();

        public Companion() {}

        /**
         * Only a service built by initWithAccessToken can take new credentials. A
         * client-credentials service throws IllegalArgumentException here.
         */
        public final AccountService2 reinitialize(AccountService2 service, String accountId, String accessUrl, String accessToken) {
            if (!(service instanceof ExternalCredentialAccountService)) {
                throw new IllegalArgumentException("AccountService has already been initialized with another account source");
            }
            ((ExternalCredentialAccountService) service).applyCredential(accountId, accessUrl, accessToken);
            return service;
        }

        @StaticAccessor
        @NonNull2
        public final AccountService2 getInstance() {
            AccountService2 current = instance;
            if (current == null) {
                throw new IllegalStateException("AccountService is not initialized");
            }
            return current;
        }

        @StaticAccessor
        @NonNull2
        public final AccountService2 initWithClientCredentials(@NonNull2 Context context, @NonNull2 String clientId, @NonNull2 String clientSecret) {
            // Double-checked: the volatile read skips the lock once initialized, and the second
            // read under the lock keeps two threads from both creating a service.
            AccountService2 current = instance;
            // Once any service exists it is returned as is. clientId and clientSecret are then
            // ignored, even if the service came from initWithAccessToken.
            if (current != null) {
                return current;
            }
            AccountService2 service;
            synchronized (lock) {
                service = instance;
                if (service == null) {
                    service = DefaultAccountService.COMPANION.from(context, clientId, clientSecret);
                    instance = service;
                }
            }
            return service;
        }

        @StaticAccessor
        @NonNull2
        public final AccountService2 initWithAccessToken(@NonNull2 Context context, @NonNull2 String accountId, @NonNull2 String accessUrl, @NonNull2 String accessToken) {
            // An existing service gets the new credentials through reinitialize instead of being
            // replaced.
            AccountService2 current = instance;
            if (current != null) {
                INSTANCE.reinitialize(current, accountId, accessUrl, accessToken);
                return current;
            }
            AccountService2 service;
            synchronized (lock) {
                service = instance;
                if (service != null) {
                    INSTANCE.reinitialize(service, accountId, accessUrl, accessToken);
                } else {
                    ExternalCredentialAccountService external = new ExternalCredentialAccountService(accountId, accessUrl, accessToken,
                            new AccountUserInfoRepository(new AppContextInfo(context), null, 2, null));
                    service = external;
                    instance = service;
                    // resetUserInfo runs only for a newly created service, never on reinitialize.
                    external.resetUserInfo();
                }
            }
            return service;
        }

        @StaticAccessor
        public final void updateExternalAccount(@NonNull2 String accountId, @NonNull2 String accessUrl, @NonNull2 String accessToken) {
            AccountService2 current = instance;
            if (!(current instanceof ExternalCredentialAccountService)) {
                throw new IllegalStateException("external account is not initialized");
            }
            ((ExternalCredentialAccountService) current).refreshCredential(accountId, accessUrl, accessToken);
        }

        public Companion(int i) {}
    }

    /**
     * Default bodies for the interface methods. Unsupported operations report an error through the
     * callback instead of throwing, getters return null, and listener methods do nothing.
     */
    final class DefaultImpls {
        public static void addListener(@NonNull2 AccountService2 $this, @NonNull2 AccountListener listener) {
        }

        @Nullable2
        public static Long getAccessTokenExpiry(@NonNull2 AccountService2 $this) {
            return null;
        }

        @Nullable2
        public static String getEmail(@NonNull2 AccountService2 $this) {
            return null;
        }

        @Nullable2
        public static String getRefreshToken(@NonNull2 AccountService2 $this) {
            return null;
        }

        @Nullable2
        public static AccountProfile getUser(@NonNull2 AccountService2 $this) {
            return null;
        }

        /**
         * Reports logoutNotSupported, a different error from the notSupported used elsewhere.
         */
        public static void logout(@NonNull2 AccountService2 $this, @NonNull2 ResultCallback20<EmptyResult> callback) {
            callback.onError(AccountErrors.logoutNotSupported());
        }

        public static void signUp(@NonNull2 AccountService2 $this, @NonNull2 String email, @NonNull2 String password, @NonNull2 ResultCallback20<AccountLoginResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void signInWithCredential(@NonNull2 AccountService2 $this, @NonNull2 LoginCredential credential, @NonNull2 ResultCallback20<AccountLoginResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        @Nullable2
        public static Long nextAccessTokenRefreshDelayMs(@NonNull2 AccountService2 $this, long nowMs) {
            return null;
        }

        /**
         * Bit 1 of mask means nowMs was omitted. Mask 1 uses System.currentTimeMillis(), and mask
         * 0 passes nowMs through. A non-null marker is rejected.
         */
        public static Long nextAccessTokenRefreshDelayMs$default(AccountService2 $this, long nowMs, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nextAccessTokenRefreshDelayMs");
            }
            return $this.nextAccessTokenRefreshDelayMs((mask & 1) != 0 ? System.currentTimeMillis() : nowMs);
        }

        public static void signInWithToken(@NonNull2 AccountService2 $this, @NonNull2 String email, @NonNull2 String registrationId, @NonNull2 String verificationCode,
                @NonNull2 ResultCallback20<AccountLoginResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void removeListener(@NonNull2 AccountService2 $this, @NonNull2 AccountListener listener) {
        }

        public static void resetPassword(@NonNull2 AccountService2 $this, @NonNull2 String email, @NonNull2 String verificationCode, @NonNull2 String newPassword,
                @NonNull2 ResultCallback20<EmptyResult> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void login(@NonNull2 AccountService2 $this, @NonNull2 String email, @NonNull2 String password, @NonNull2 ResultCallback20<RegisterCodeOutcome> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        public static void sendResetPasswordCode(@NonNull2 AccountService2 $this, @NonNull2 String email, @NonNull2 ResultCallback20<VerificationCodeReceipt> callback) {
            callback.onError(AccountErrors.notSupported());
        }

        /**
         * Unless overridden, the token is never due for refresh.
         */
        public static boolean shouldRefreshAccessToken(@NonNull2 AccountService2 $this, long nowMs) {
            return false;
        }

        /**
         * Same mask rule as nextAccessTokenRefreshDelayMs$default.
         */
        public static boolean shouldRefreshAccessToken$default(AccountService2 $this, long nowMs, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shouldRefreshAccessToken");
            }
            return $this.shouldRefreshAccessToken((mask & 1) != 0 ? System.currentTimeMillis() : nowMs);
        }
    }
}
