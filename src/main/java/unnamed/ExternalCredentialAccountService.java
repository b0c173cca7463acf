/*
 * Holds a single externally supplied credential (account id, access URL and access token) and
 * exposes it through the AccountService2 interface. The volatile session field is the shared
 * state: null means logged out, and login, refreshCredential and logout are synchronized writers
 * that replace it. Readers take one snapshot of session and return empty strings or null when it
 * is absent. Moving between logged out and logged in keeps userInfo's uid in step and notifies
 * every registered listener. Token-refresh queries report nothing to do, and the account
 * operations that are not delegated to interface defaults fail their callback with the unsupported
 * error.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nExternalCredentialAccountService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ExternalCredentialAccountService.kt\ncom/example/notes/rpc/auth/ExternalCredentialAccountService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,169:1\n1855#2,2:170\n1855#2,2:172\n1#3:174\n*S KotlinDebug\n*F\n+ 1 ExternalCredentialAccountService.kt\ncom/example/notes/rpc/auth/ExternalCredentialAccountService\n*L\n117#1:170,2\n131#1:172,2\n*E\n")
public final class ExternalCredentialAccountService implements AccountService2 {
    /**
     * Callbacks receive these codes inside ServiceError, so changing a value changes what callers must
     * match.
     */
    @Deprecated
    @NotNull
    public static final String UNSUPPORTED_CODE = "-4300";
    /**
     * fetchAccessToken reports this code when the token is blank, which only happens while logged
     * out, because createCredential never lets a blank token into a session.
     */
    @Deprecated
    @NotNull
    public static final String TOKEN_UNAVAILABLE_CODE = "-4301";
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Its uid mirrors the session: it is set in the constructor and on login from the logged-out
     * state, and cleared by logout; its regionCode serves as the client id.
     */
    @NotNull
    public final AccountUserInfoRepository userInfo;
    /**
     * Copy-on-write iteration walks a snapshot, so a listener may add or remove listeners from
     * inside onLoginStateChanged without a ConcurrentModificationException; the new list only
     * applies to the next notification.
     */
    @NotNull
    public final CopyOnWriteArrayList<AccountListener> listeners;
    /**
     * Written only under the instance monitor but read without it, so volatile makes each new
     * credential visible to readers at once; readers copy it to a local first so a concurrent
     * logout cannot null it between the null check and the field access.
     */
    @Nullable
    public volatile Credential session;

    /**
     * Immutable value holder whose three fields are all non-null; equals and hashCode compare all
     * of them, so credentials that differ only in token are unequal.
     */
    public static final class Credential {
        @NotNull
        public final String accountId;
        @NotNull
        public final String accessUrl;
        @NotNull
        public final String accessToken;

        public Credential(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            this.accountId = accountId;
            this.accessUrl = accessUrl;
            this.accessToken = accessToken;
        }

        @NotNull
        public final String component1() {
            return this.accountId;
        }

        @NotNull
        public final String component2() {
            return this.accessUrl;
        }

        @NotNull
        public final String component3() {
            return this.accessToken;
        }

        @NotNull
        public final Credential copy(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            return new Credential(accountId, accessUrl, accessToken);
        }

        // Kotlin default-argument form of copy: each set bit in mask keeps the current value.
        public static Credential copy$default(Credential credential, String accountId, String accessUrl, String accessToken, int mask, Object obj) {
            if ((mask & 1) != 0) {
                accountId = credential.accountId;
            }
            if ((mask & 2) != 0) {
                accessUrl = credential.accessUrl;
            }
            if ((mask & 4) != 0) {
                accessToken = credential.accessToken;
            }
            return credential.copy(accountId, accessUrl, accessToken);
        }

        @Override
        @NotNull
        public String toString() {
            return "Credential(accountId=" + this.accountId + ", accessUrl=" + this.accessUrl + ", accessToken=" + this.accessToken + ')';
        }

        @Override
        public int hashCode() {
            // Combines the hashes Kotlin data-class style; with field hashes 1, 2 and 3, result is
            // 31, then (2 + 31) * 31 = 1023, plus 3 gives 1026.
            int result = this.accountId.hashCode() * 31;
            return this.accessToken.hashCode() + ((this.accessUrl.hashCode() + result) * 31);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Credential)) {
                return false;
            }
            Credential credential = (Credential) obj;
            // Compares fields in declaration order and stops at the first mismatch, so the token
            // is compared only when id and URL already match.
            if (!Intrinsics.areEqual(this.accountId, credential.accountId)) {
                return false;
            }
            if (Intrinsics.areEqual(this.accessUrl, credential.accessUrl)) {
                return Intrinsics.areEqual(this.accessToken, credential.accessToken);
            }
            return false;
        }

        @NotNull
        public final String getAccessToken() {
            return this.accessToken;
        }

        @NotNull
        public final String getAccessUrl() {
            return this.accessUrl;
        }

        @NotNull
        public final String getAccountId() {
            return this.accountId;
        }
    }

    /**
     * The service starts logged in: createCredential throws IllegalArgumentException for any blank
     * argument before uid is set, and no listener is told because the list is still empty.
     */
    public ExternalCredentialAccountService(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken, @NotNull AccountUserInfoRepository userInfo) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        this.userInfo = userInfo;
        this.listeners = new CopyOnWriteArrayList<>();
        this.session = createCredential(accountId, accessUrl, accessToken);
        userInfo.setUid(accountId);
    }

    /**
     * No refresh token or expiry is tracked; a new token arrives only through refreshCredential or
     * login.
     */
    @Override
    @Nullable
    public String getRefreshToken() {
        return null;
    }

    @Override
    @Nullable
    public Long getAccessTokenExpiry() {
        return null;
    }

    /**
     * Always false regardless of leadMs, so callers driven by this check never schedule a refresh
     * here.
     */
    @Override
    public boolean shouldRefreshAccessToken(long leadMs) {
        return false;
    }

    @Override
    @Nullable
    public Long nextAccessTokenRefreshDelayMs(long skewMs) {
        return null;
    }

    @Override
    public boolean isLogin() {
        return this.session != null;
    }

    @Override
    @NotNull
    public String getAccountId() {
        // Logged out yields "" rather than null, which is what fetchAccessToken tests for through
        // the token getter.
        Credential credential = this.session;
        String accountIdValue = credential != null ? credential.accountId : null;
        return accountIdValue == null ? "" : accountIdValue;
    }

    @Override
    @NotNull
    public String getAccessToken() {
        Credential credential = this.session;
        String accessTokenValue = credential != null ? credential.accessToken : null;
        return accessTokenValue == null ? "" : accessTokenValue;
    }

    @Override
    @Nullable
    public String getMetaLinkEndpoint() {
        // The credential's accessUrl doubles as the endpoint; null while logged out.
        Credential credential = this.session;
        if (credential != null) {
            return credential.accessUrl;
        }
        return null;
    }

    @Override
    @Nullable
    public AccountProfile getUser() {
        // No profile is ever held, and fetchUser fails as unsupported, so this stays null.
        return null;
    }

    @Override
    @Nullable
    public String getClientId() {
        return this.userInfo.regionCode;
    }

    @Override
    public void addListener(@NotNull AccountListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Registering the same listener twice keeps one entry, so it is notified once per change;
        // removal of an absent listener is a no-op.
        this.listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(@NotNull AccountListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public void fetchAccessToken(@NotNull ResultCallback<String> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Completes synchronously on the calling thread with either the current token or the
        // token-unavailable error; nothing is fetched remotely.
        String accessToken = getAccessToken();
        if (StringsKt.isBlank(accessToken)) {
            callback.onError(Companion.createTokenUnavailableError());
        } else {
            callback.onSuccess(accessToken);
        }
    }

    @Override
    public void listAccounts(@NotNull ResultCallback<List<AccountIndustryOption>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is completed with an error inside this call rather than later.
        completeWithUnsupported(callback);
    }

    @Override
    public void updateProfileDetails(@Nullable String account, @Nullable String password, @Nullable String verificationCode, @NotNull ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void updateNickname(@NotNull String nickname, @NotNull ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void updateIndustry(@NotNull String industry, @NotNull ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(industry, "industry");
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void deactivateAccount(@NotNull ResultCallback<Unit> callback) {
        // Behaviour for this and the other delegating methods is decided by the interface
        // defaults, which receive this service.
        AccountService2.AccountServiceDefaults.deactivateAccount(this, callback);
    }

    @Override
    public void sendPasswordReset(@NotNull String account, @NotNull ResultCallback<VerificationCodeReceipt> callback) {
        AccountService2.AccountServiceDefaults.sendPasswordReset(this, account, callback);
    }

    @Override
    public void resetPassword(@NotNull String account, @NotNull String verificationCode, @NotNull String newPassword, @NotNull ResultCallback<Unit> callback) {
        AccountService2.AccountServiceDefaults.resetPassword(this, account, verificationCode, newPassword, callback);
    }

    @Override
    public void updateCredentials(@NotNull String accountId, @NotNull String accessToken, @NotNull String metaLinkEndpoint, @NotNull ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(metaLinkEndpoint, "metaLinkEndpoint");
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void sendVerificationCode(@NotNull AccountPhoneNumber phoneNumber, @NotNull ResultCallback<VerificationCodeReceipt> callback) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void updateAvatar(@NotNull String avatarUrl, @NotNull ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void fetchUser(@NotNull ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    @Override
    public void signInWithCode(@NotNull AccountPhoneNumber phoneNumber, @NotNull String verificationCode, @NotNull ResultCallback<AccountLoginResult> callback) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeWithUnsupported(callback);
    }

    /**
     * Swaps URL and token for the same account only, leaving userInfo untouched and notifying no
     * listener since the login state does not change. The checks run before validation, so a
     * logged-out service throws IllegalStateException even for blank arguments; a different
     * account id also throws, and a blank argument for a matching account throws
     * IllegalArgumentException with the old credential kept.
     */
    public final synchronized void refreshCredential(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Credential currentCredential = this.session;
        if (currentCredential == null) {
            throw new IllegalStateException("external account is logged out; call init to log in");
        }
        if (Intrinsics.areEqual(currentCredential.accountId, accountId)) {
            this.session = createCredential(accountId, accessUrl, accessToken);
        } else {
            throw new IllegalStateException("external account has changed");
        }
    }

    /**
     * Only delegates to the repository; session and listeners are unaffected.
     */
    public final void resetUserInfo() {
        this.userInfo.refreshUserInfo();
    }

    @Override
    public void loginWithEmail(@NotNull String account, @NotNull String password, @NotNull ResultCallback<AccountLoginResult> callback) {
        AccountService2.AccountServiceDefaults.loginWithEmail(this, account, password, callback);
    }

    /**
     * Validation runs first, so blank input throws before any state is read or changed.
     */
    public final synchronized void login(@NotNull String accountId, @NotNull String accessUrl, @NotNull String accessToken) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Credential newCredential = createCredential(accountId, accessUrl, accessToken);
        Credential currentCredential = this.session;
        // Logging in as the account already held just replaces the credential silently, like
        // refreshCredential; a different account is refused until logout clears the session.
        if (currentCredential != null && !Intrinsics.areEqual(currentCredential.accountId, accountId)) {
            throw new IllegalStateException("logout must complete before initializing another account");
        }
        // Assigned before listeners run, so a listener that calls isLogin or getAccessToken
        // already sees the new credential.
        this.session = newCredential;
        // Only the logged-out to logged-in transition updates uid and notifies, with true as the
        // new state; listeners run while the monitor is held, so another thread calling login,
        // refreshCredential or logout waits until they return.
        if (currentCredential == null) {
            this.userInfo.setUid(accountId);
            Iterator<AccountListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onLoginStateChanged(true, null);
            }
        }
    }

    @Override
    public void signInWithCredential(@NotNull ThirdPartyCredential credential, @NotNull ResultCallback<AccountLoginResult> callback) {
        AccountService2.AccountServiceDefaults.signInWithCredential(this, credential, callback);
    }

    @Override
    public void sendEmailRegisterCode(@NotNull String account, @NotNull String verificationCode, @NotNull ResultCallback<RegisterCodeOutcome> callback) {
        AccountService2.AccountServiceDefaults.sendEmailRegisterCode(this, account, verificationCode, callback);
    }

    @Override
    public void verifyRegistration(@NotNull String account, @NotNull String username, @NotNull String password, @NotNull ResultCallback<AccountLoginResult> callback) {
        AccountService2.AccountServiceDefaults.verifyRegistration(this, account, username, password, callback);
    }

    /**
     * Calling it while already logged out returns without notifying, so listeners hear at most one
     * false per login.
     */
    @Override
    public synchronized void logout() {
        Credential currentCredential = this.session;
        if (currentCredential == null) {
            return;
        }
        // Cleared before uid and listeners, so anything a listener reads already reports logged
        // out.
        this.session = null;
        this.userInfo.setUid(null);
        Iterator<AccountListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onLoginStateChanged(false, null);
        }
    }

    /**
     * isBlank rejects empty and whitespace-only strings alike; the checks run in argument order,
     * so the first blank one names the exception.
     */
    public final Credential createCredential(String accountId, String accessUrl, String accessToken) {
        if (StringsKt.isBlank(accountId)) {
            throw new IllegalArgumentException("accountId must not be blank");
        }
        if (StringsKt.isBlank(accessUrl)) {
            throw new IllegalArgumentException("accessUrl must not be blank");
        }
        if (StringsKt.isBlank(accessToken)) {
            throw new IllegalArgumentException("accessToken must not be blank");
        }
        return new Credential(accountId, accessUrl, accessToken);
    }

    // External credential accounts cannot perform account operations; fail the callback.
    public final <T> void completeWithUnsupported(ResultCallback<T> callback) {
        callback.onError(Companion.createUnsupportedError());
    }

    /**
     * Holds factories for the two ServiceError values this service reports, each built with one of
     * the class's code constants.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ServiceError createUnsupportedError() {
            // Mask 4 marks the third ServiceError argument as omitted, so the null passed for it is
            // replaced by that parameter's default.
            return new ServiceError(ExternalCredentialAccountService.UNSUPPORTED_CODE, "operation is not supported by external credential account", null, 4, (DefaultConstructorMarker) null);
        }

        @NotNull
        public final ServiceError createTokenUnavailableError() {
            // Same argument layout as the unsupported error, differing only in code and message.
            return new ServiceError(ExternalCredentialAccountService.TOKEN_UNAVAILABLE_CODE, "external access token is unavailable", null, 4, (DefaultConstructorMarker) null);
        }

        /**
         * Used by the static Companion field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    // Kotlin default-argument constructor: bit 8 of mask means userInfo was omitted.
    public ExternalCredentialAccountService(String accountId, String accessUrl, String accessToken, AccountUserInfoRepository userInfo, int mask, DefaultConstructorMarker marker) {
        // When the flag is set, a repository is built with its own constructor defaults and passed
        // on, so the uid it receives comes from the main constructor as usual.
        this(accountId, accessUrl, accessToken, (mask & 8) != 0 ? new AccountUserInfoRepository(null, null, 3, null) : userInfo);
    }
}
