/*
 * Coordinates sign-in, token refresh and profile edits for one account on top of an
 * AccountGateway. The logged-in StoredCredentials and the cached AccountProfile live in volatile
 * fields and are persisted through a CredentialStore and a ProfileStore. Each public operation
 * reads a snapshot of the credentials and calls the gateway asynchronously; on the reply it checks
 * that the account has not changed before mutating state. Results and listener events are handed
 * to callbackExecutor, which create binds to the main thread. Concurrent token refreshes share one
 * silentLogin call under refreshLock, and concurrent profile fetches for one account share one
 * getProfile call under profileLock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDefaultAccountService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DefaultAccountService.kt\ncom/obtaren/qwnote/rpc/auth/DefaultAccountService\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,941:1\n1#2:942\n361#3,7:943\n1855#4,2:950\n1855#4,2:952\n1855#4,2:954\n1855#4,2:956\n1855#4,2:958\n*S KotlinDebug\n*F\n+ 1 DefaultAccountService.kt\ncom/obtaren/qwnote/rpc/auth/DefaultAccountService\n*L\n338#1:943,7\n826#1:950,2\n701#1:952,2\n713#1:954,2\n790#1:956,2\n818#1:958,2\n*E\n")
public final class DefaultAccountService implements AccountService2 {

    @NotNull
    public static final String TAG = "AccountService";

    /**
     * Sent as the string "-4300" when no session exists or the session changed while a request was
     * pending; method bodies use the literal value.
     */
    public static final int ERROR_CODE_CREDENTIALS = -4300;

    /**
     * -4301: a local save of credentials or profile did not succeed.
     */
    public static final int ERROR_CODE_PERSISTENCE = -4301;

    /**
     * -4302: a fetched profile names a different account than the one requested.
     */
    public static final int ERROR_CODE_PROFILE_MISMATCH = -4302;

    /**
     * Resend delay placed in verification-code receipts, matching the 60 passed to
     * VerificationCodeReceipt.
     */
    public static final int CODE_RESEND_SECONDS = 60;

    /**
     * Lead time before token expiry at which a refresh becomes due; 60 × 1000 gives
     * TOKEN_REFRESH_LEAD_MS.
     */
    public static final int TOKEN_REFRESH_LEAD_SECONDS = 60;

    /**
     * Verification code lifetime; 300 × MILLIS_PER_SECOND is the 300000 ms added to the clock for
     * receipt expiry.
     */
    public static final int CODE_TTL_SECONDS = 300;

    public static final long TOKEN_REFRESH_LEAD_MS = 60000L;

    public static final long MILLIS_PER_SECOND = 1000L;

    /**
     * Phone masking shows the first 3 and last 4 digits, and only for national numbers of at least
     * 7 characters.
     */
    public static final int PHONE_MASK_MIN_LENGTH = 7;

    public static final int PHONE_MASK_PREFIX_LENGTH = 3;

    public static final int PHONE_MASK_SUFFIX_LENGTH = 4;

    /**
     * Account ids longer than 4 characters keep 2 characters at each end when logged.
     */
    public static final int ACCOUNT_ID_MASK_EDGE_LENGTH = 2;

    @NotNull
    public static final String SCHEME_HTTPS = "https";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    /**
     * Current session; null means logged out. It is volatile so reads on gateway callback threads
     * see the latest value. Methods copy it into a local once, so each check and later use refer
     * to the same snapshot.
     */
    @Nullable
    public volatile StoredCredentials credentials;

    @NotNull
    public final CredentialStore credentialsStore;

    @NotNull
    public final AccountGateway gateway;

    @NotNull
    public final ProfileStore profileStore;

    /**
     * Callbacks waiting on the single refresh in flight; guarded by refreshLock and emptied only
     * by drainRefreshCallbacks.
     */
    @NotNull
    public final List<ResultCallback<String>> pendingRefreshCallbacks;

    /**
     * Guards pendingRefreshCallbacks and refreshInFlight together, so joining a refresh and ending
     * it cannot interleave.
     */
    @NotNull
    public final Object refreshLock;

    /**
     * Results and listener events are delivered through this executor instead of on the gateway's
     * callback thread.
     */
    @NotNull
    public final Executor callbackExecutor;

    /**
     * Cached profile; getUser returns it only when its accountId matches the current credentials.
     */
    @Nullable
    public volatile AccountProfile profile;

    /**
     * Time source in milliseconds used to stamp verification-code expiry; it defaults to
     * CurrentTimeClock.INSTANCE.
     */
    @NotNull
    public final Function0<Long> clock;

    @NotNull
    public final AccountUserInfoRepository userInfo;

    /**
     * Copy-on-write list, so listeners can be registered from any thread while notification
     * iterates a snapshot.
     */
    @NotNull
    public final CopyOnWriteArrayList<AccountListener> listeners;

    @NotNull
    public final Object profileLock;

    /**
     * Profile-fetch waiters keyed by account id; an entry is created by the first fetchUser for
     * that account and removed when its gateway call answers.
     */
    @NotNull
    public final Map<String, List<ResultCallback<AccountProfile>>> pendingProfileCallbacks;

    /**
     * True while a silentLogin call is running; it is read and written only inside synchronized
     * blocks on refreshLock.
     */
    public boolean refreshInFlight;

    /**
     * Factory holder: create wires a production service whose callbacks are posted to the main
     * thread.
     */
    @SourceDebugExtension({"SMAP\nDefaultAccountService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DefaultAccountService.kt\ncom/obtaren/qwnote/rpc/auth/DefaultAccountService$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,941:1\n1#2:942\n*E\n"})
    public static final class Companion {
        public static void postRunnable(Handler handler, Runnable runnable) {
            postToHandler(handler, runnable);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        // Queues the runnable on the handler's looper thread; the executor built in create routes
        // every callback through here.
        public static final void postToHandler(Handler handler, Runnable runnable) {
            Intrinsics.checkNotNullParameter(handler, "$mainHandler");
            handler.post(runnable);
        }

        @JvmStatic
        @NotNull
        public final DefaultAccountService create(@NotNull Context context, @NotNull String clientId, @NotNull String clientSecret) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
            // A main-looper Handler, so every Runnable the service passes to its executor runs on
            // the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            ProfileStorage profileStorage = new ProfileStorage(context);
            // Goes through the defaulting constructor with mask 16, which substitutes
            // CurrentTimeClock.INSTANCE for the null clock while keeping the supplied user-info
            // repository.
            DefaultAccountService defaultAccountService = new DefaultAccountService(new HttpAccountGateway(null, new ClientCredentials(clientId, clientSecret, 0L, null, 12, null), null, null, 13, null), new SharedPreferencesCredentialsStore(context, profileStorage), profileStorage, new Executor() {
                @Override
                public final void execute(Runnable runnable) {
                    postToHandler(handler, runnable);
                }
            }, null, new AccountUserInfoRepository(new AppContextInfo(context), null, 2, null), 16, null);
            // Runs after construction, by which point the constructor has already set the uid from
            // any restored credentials.
            defaultAccountService.userInfo.refreshUserInfo();
            return defaultAccountService;
        }
    }

    /**
     * Restores state in a fixed order: credentials from the store first, then the profile for that
     * account, then the user-info uid, so all three describe the same account. With nothing
     * stored, profile and uid start as null.
     */
    public DefaultAccountService(@NotNull AccountGateway gateway, @NotNull CredentialStore credentialsStore, @NotNull ProfileStore profileStore, @NotNull Executor callbackExecutor, @NotNull Function0<Long> clock, @NotNull AccountUserInfoRepository userInfo) {
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(credentialsStore, "credentialsStore");
        Intrinsics.checkNotNullParameter(profileStore, "profileStore");
        Intrinsics.checkNotNullParameter(callbackExecutor, "callbackExecutor");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        this.gateway = gateway;
        this.credentialsStore = credentialsStore;
        this.profileStore = profileStore;
        this.callbackExecutor = callbackExecutor;
        this.clock = clock;
        this.userInfo = userInfo;
        this.listeners = new CopyOnWriteArrayList<>();
        this.refreshLock = new Object();
        this.pendingRefreshCallbacks = new ArrayList();
        this.profileLock = new Object();
        this.pendingProfileCallbacks = new LinkedHashMap();
        this.credentials = credentialsStore.load();
        StoredCredentials load = this.credentials;
        this.profile = load != null ? loadProfile(load.accountId) : null;
        StoredCredentials storedCredentials = this.credentials;
        userInfo.setUid(storedCredentials != null ? storedCredentials.accountId : null);
        LiteRpcLogger.warn(TAG, "service initialized, credentialsRestored=" + (storedCredentials != null) + ", accountId=" + maskAccountId(storedCredentials != null ? storedCredentials.accountId : null));
    }

    /**
     * Fills omitted arguments from mask bits. Bit 16 (binary 010000) selects the system clock and
     * bit 32 (binary 100000) a fresh AccountUserInfoRepository. create passes 16, so only the
     * clock is defaulted.
     */
    public DefaultAccountService(AccountGateway accountGateway, CredentialStore credentialStore, ProfileStore profileStore, Executor executor, Function0 function0, AccountUserInfoRepository accountUserInfoRepository, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(accountGateway, credentialStore, profileStore, executor, (i & 16) != 0 ? CurrentTimeClock.INSTANCE : function0, (i & 32) != 0 ? new AccountUserInfoRepository(null, null, 3, null) : accountUserInfoRepository);
    }

    @JvmStatic
    @NotNull
    public static final DefaultAccountService create(@NotNull Context context, @NotNull String clientId, @NotNull String clientSecret) {
        return COMPANION.create(context, clientId, clientSecret);
    }

    @Override
    @NotNull
    public String getAccountId() {
        // Logged out, or no account id stored, yields an empty string rather than null.
        StoredCredentials storedCredentials = this.credentials;
        String str = storedCredentials != null ? storedCredentials.accountId : null;
        return str == null ? "" : str;
    }

    @Override
    @Nullable
    public String getMetaLinkEndpoint() {
        StoredCredentials storedCredentials = this.credentials;
        if (storedCredentials != null) {
            return storedCredentials.metaLinkEndpoint;
        }
        return null;
    }

    @Override
    @NotNull
    public String getAccessToken() {
        StoredCredentials storedCredentials = this.credentials;
        String str = storedCredentials != null ? storedCredentials.accessToken : null;
        return str == null ? "" : str;
    }

    @Override
    @Nullable
    public String getRefreshToken() {
        return null;
    }

    @Override
    @Nullable
    public String getClientId() {
        return this.userInfo.regionCode;
    }

    @Override
    @Nullable
    public Long getAccessTokenExpiry() {
        StoredCredentials storedCredentials = this.credentials;
        if (storedCredentials != null) {
            return storedCredentials.accessTokenExpireAtMs;
        }
        return null;
    }

    @Override
    public boolean isLogin() {
        // Being logged in means only that credentials are held; token expiry is not considered.
        return this.credentials != null;
    }

    @Override
    @Nullable
    public AccountProfile getUser() {
        // Returns the cached profile only when it belongs to the account in the current
        // credentials, so a profile left from another account is not exposed. For example,
        // credentials for A with a cached profile for B give null.
        StoredCredentials storedCredentials = this.credentials;
        if (storedCredentials == null) {
            return null;
        }
        String str = storedCredentials.accountId;
        if (str == null) {
            return null;
        }
        AccountProfile accountProfile = this.profile;
        if (accountProfile == null || !Intrinsics.areEqual(accountProfile.accountId, str)) {
            return null;
        }
        return accountProfile;
    }

    @Override
    public void fetchUser(@NotNull ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // When this returns null, getCredentials has already posted a -4300 error to the callback.
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        boolean isEmpty;
        // Concurrent requests for the same account share one gateway call.
        synchronized (this.profileLock) {
            Map<String, List<ResultCallback<AccountProfile>>> map = this.pendingProfileCallbacks;
            String str = storedCredentials.accountId;
            List<ResultCallback<AccountProfile>> list = map.get(str);
            if (list == null) {
                list = new ArrayList<>();
                map.put(str, list);
            }
            List<ResultCallback<AccountProfile>> list2 = list;
            // Only the caller that finds the list empty starts the gateway call. Later callers for
            // the same account just queue, and they are answered when deliverProfileResult or
            // finishPendingProfiles removes the whole list.
            isEmpty = list2.isEmpty();
            list2.add(callback);
        }
        if (isEmpty) {
            this.gateway.getProfile(storedCredentials.accountId, new ResultCallback<AccountProfile>() {
                @Override
                public void onSuccess(@NotNull AccountProfile data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Results are keyed by the account id captured at request time, not the
                    // current one, so the right waiting list is drained even if the user switched
                    // accounts.
                    DefaultAccountService.this.deliverProfileResult(storedCredentials.accountId, data);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    DefaultAccountService.this.finishPendingProfiles(storedCredentials.accountId, error);
                }
            });
        }
    }

    @Override
    public void listAccounts(@NotNull final ResultCallback<List<AccountIndustryOption>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        this.gateway.listIndustries((ResultCallback) new ResultCallback<List<AccountIndustryOption>>() {
            @Override
            public void onSuccess(@NotNull List<AccountIndustryOption> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Re-reads the credentials after the reply. If the account changed while the
                // request was out, the list is withheld and -4300 is reported instead.
                StoredCredentials current = DefaultAccountService.this.credentials;
                if (!Intrinsics.areEqual(current != null ? current.accountId : null, storedCredentials.accountId)) {
                    DefaultAccountService.this.postErrorCode(callback, -4300, "account credentials changed");
                    return;
                }
                DefaultAccountService.this.postSuccess(callback, data);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void updateAvatar(@NotNull String avatarUrl, @NotNull final ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Trimmed before the credentials check; the same trimmed value is sent to the gateway and
        // applied locally, so server and cache hold the same text.
        final String trim = kotlin.text.StringsKt.trim((CharSequence) avatarUrl).toString();
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        this.gateway.updateAvatar(storedCredentials.accountId, trim, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // The local profile and store change only after the server accepts the update; a
                // gateway error leaves them untouched.
                DefaultAccountService.this.applyProfileUpdate(storedCredentials.accountId, callback, new AvatarUpdate(trim));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void updateCredentials(@NotNull String accountId, @NotNull String accessToken, @NotNull String metaLinkEndpoint, @NotNull ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(metaLinkEndpoint, "metaLinkEndpoint");
        Intrinsics.checkNotNullParameter(callback, "callback");
        StoredCredentials storedCredentials = this.credentials;
        // Only an existing session can be edited, because the refresh token and expiry are carried
        // over from it.
        if (storedCredentials == null) {
            postErrorCode(callback, -4300, "account credentials are missing");
            return;
        }
        // Mask 20 (binary 10100) keeps the stored refreshToken and accessTokenExpireAtMs while
        // replacing accountId, accessToken and metaLinkEndpoint.
        StoredCredentials copyDefault = StoredCredentials.copyDefaults(storedCredentials, accountId, accessToken, null, metaLinkEndpoint, null, 20, null);
        this.credentialsStore.saveCredentials(copyDefault);
        // Reads the store back and compares with equals. Only if the write round-trips are the
        // in-memory credentials, profile and uid switched; otherwise the old session stays active
        // and -4301 is reported.
        if (!Intrinsics.areEqual(this.credentialsStore.load(), copyDefault)) {
            LiteRpcLogger.debug(TAG, "credentials update by developer tool failed to persist");
            postErrorCode(callback, -4301, "credentials persistence failed");
        } else {
            this.credentials = copyDefault;
            // Loads the profile for the new account id, which is null unless the profile store
            // holds one and reports that account as current.
            this.profile = loadProfile(copyDefault.accountId);
            this.userInfo.setUid(copyDefault.accountId);
            LiteRpcLogger.warn(TAG, "credentials updated by developer tool, accountId=" + maskAccountId(copyDefault.accountId));
            postSuccess(callback, Unit.INSTANCE);
        }
    }

    @Override
    public void updateNickname(@NotNull String nickname, @NotNull final ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Trimmed as in updateAvatar; an all-space nickname becomes an empty string and is still
        // sent.
        final String trim = kotlin.text.StringsKt.trim((CharSequence) nickname).toString();
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        this.gateway.updateNickname(storedCredentials.accountId, trim, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit data) {
                Intrinsics.checkNotNullParameter(data, "data");
                DefaultAccountService.this.applyProfileUpdate(storedCredentials.accountId, callback, new NicknameUpdate(trim));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void updateIndustry(@NotNull String industry, @NotNull final ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(industry, "industry");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Trimmed before sending; IndustryUpdate then stores exactly the value the server
        // accepted.
        final String trim = kotlin.text.StringsKt.trim((CharSequence) industry).toString();
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        this.gateway.updateIndustry(storedCredentials.accountId, trim, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit data) {
                Intrinsics.checkNotNullParameter(data, "data");
                DefaultAccountService.this.applyProfileUpdate(storedCredentials.accountId, callback, new IndustryUpdate(trim));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void updateProfileDetails(@Nullable String industry, @Nullable String phone, @Nullable String location, @NotNull final ResultCallback<AccountProfile> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Each optional field is trimmed only if present; null is passed on as null, so
        // ContactUpdate keeps that field's current value.
        final String trim = industry != null ? kotlin.text.StringsKt.trim((CharSequence) industry).toString() : null;
        final String trim2 = phone != null ? kotlin.text.StringsKt.trim((CharSequence) phone).toString() : null;
        final String trim3 = location != null ? kotlin.text.StringsKt.trim((CharSequence) location).toString() : null;
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        this.gateway.updateJobInfo(storedCredentials.accountId, trim, trim2, trim3, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit data) {
                Intrinsics.checkNotNullParameter(data, "data");
                DefaultAccountService.this.applyProfileUpdate(storedCredentials.accountId, callback, new ContactUpdate(trim, trim2, trim3));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void deactivateAccount(@NotNull final ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        final StoredCredentials storedCredentials = getCredentials(callback);
        if (storedCredentials == null) {
            return;
        }
        LiteRpcLogger.warn(TAG, "account deactivation requested, accountId=" + maskAccountId(storedCredentials.accountId));
        AccountGateway accountGateway = this.gateway;
        String str = storedCredentials.accountId;
        String str2 = storedCredentials.refreshToken;
        // A blank refresh token is sent as null rather than as an empty or whitespace string.
        if (StringUtils.isBlank(str2)) {
            str2 = null;
        }
        accountGateway.deactivateAccount(str, str2, new ResultCallback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit value) {
                Intrinsics.checkNotNullParameter(value, "value");
                StoredCredentials current = DefaultAccountService.this.credentials;
                // There are three outcomes. If another account is now signed in, -4300 is reported
                // and that session is kept. If the same account is still signed in, it is cleared
                // locally and listeners are told. If nobody is signed in, for example because
                // logout ran meanwhile, there is nothing to clear and success is still reported.
                String str3 = current != null ? current.accountId : null;
                if (str3 != null && !str3.equals(storedCredentials.accountId)) {
                    LiteRpcLogger.error(DefaultAccountService.TAG, "account deactivation succeeded after account changed");
                    DefaultAccountService.this.postErrorCode(callback, -4300, "account credentials changed");
                    return;
                }
                if (str3 != null) {
                    DefaultAccountService.this.clearLocalCredentials();
                }
                LiteRpcLogger.warn(DefaultAccountService.TAG, "account deactivation succeeded");
                DefaultAccountService.this.postSuccess(callback, Unit.INSTANCE);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "account deactivation failed, code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void sendEmailRegisterCode(@NotNull final String email, @NotNull String password, @NotNull final ResultCallback<RegisterCodeOutcome> callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the masked email is logged; the password goes straight to the gateway.
        LiteRpcLogger.warn(TAG, "register code requested, email=" + maskEmail(email));
        this.gateway.requestEmailRegisterCode(email, password, new ResultCallback<RegisterCodeResult>() {
            @Override
            public void onSuccess(@NotNull RegisterCodeResult data) {
                Intrinsics.checkNotNullParameter(data, "data");
                LiteRpcLogger.warn(DefaultAccountService.TAG, "register code sent, email=" + DefaultAccountService.this.maskEmail(email) + ", expiresIn=" + data.expiresInSeconds + "s");
                // Copies the gateway's registration id, expiry and resend delay into the outcome
                // type handed to callers.
                DefaultAccountService.this.postSuccess(callback, new RegisterCodeOutcome(data.registrationId, data.expiresInSeconds, data.resendAfterSeconds));
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "register code failed, email=").append(DefaultAccountService.this.maskEmail(email)).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void loginWithEmail(@NotNull final String email, @NotNull String password, @NotNull final ResultCallback<AccountLoginResult> callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiteRpcLogger.warn(TAG, "email password login requested, email=" + maskEmail(email));
        // The device id from the application context is sent with each login-type request.
        this.gateway.emailPasswordLogin(email, password, AppConfig.companion.getDeviceId(Doraemon.getContext()), new ResultCallback<AccountLoginResponse>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "email password login failed, email=").append(DefaultAccountService.this.maskEmail(email)).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }

            @Override
            public void onSuccess(@NotNull AccountLoginResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Success shares handleLoginResponse with the other login paths, which validates
                // the endpoint and persists the session.
                DefaultAccountService.this.handleLoginResponse(data, callback);
            }
        });
    }

    @Override
    public void verifyRegistration(@NotNull final String email, @NotNull String registrationId, @NotNull String verificationCode, @NotNull final ResultCallback<AccountLoginResult> callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(registrationId, "registrationId");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiteRpcLogger.warn(TAG, "email password register requested, email=" + maskEmail(email));
        this.gateway.emailRegister(email, registrationId, verificationCode, AppConfig.companion.getDeviceId(Doraemon.getContext()), new ResultCallback<AccountLoginResponse>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "email password register failed, email=").append(DefaultAccountService.this.maskEmail(email)).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }

            @Override
            public void onSuccess(@NotNull AccountLoginResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                DefaultAccountService.this.handleLoginResponse(data, callback);
            }
        });
    }

    @Override
    public void resetPassword(@NotNull final String email, @NotNull String verificationCode, @NotNull String newPassword, @NotNull final ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiteRpcLogger.warn(TAG, "reset password requested, email=" + maskEmail(email));
        this.gateway.emailReset(email, verificationCode, newPassword, AppConfig.companion.getDeviceId(Doraemon.getContext()), new ResultCallback<AccountLoginResponse>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "reset password failed, email=").append(DefaultAccountService.this.maskEmail(email)).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }

            @Override
            public void onSuccess(@NotNull AccountLoginResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Reset succeeds without signing in: the returned login response is discarded and
                // the credentials stay as they were.
                LiteRpcLogger.warn(DefaultAccountService.TAG, "reset password succeeded, email=" + DefaultAccountService.this.maskEmail(email));
                DefaultAccountService.this.postSuccess(callback, Unit.INSTANCE);
            }
        });
    }

    @Override
    public void sendPasswordReset(@NotNull final String email, @NotNull final ResultCallback<VerificationCodeReceipt> callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiteRpcLogger.warn(TAG, "reset password code requested, email=" + maskEmail(email));
        this.gateway.requestEmailResetCode(email, new ResultCallback<CodeResult>() {
            @Override
            public void onSuccess(@NotNull CodeResult data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Builds the receipt locally, with a resend delay of 60 s and expiry at now plus
                // 300000 ms; for example, a clock of 1000000 gives an expiry of 1300000. The trace
                // id comes from the gateway reply, and no phone preview is attached.
                VerificationCodeReceipt verificationCodeReceipt = new VerificationCodeReceipt(60, ((Number) DefaultAccountService.this.clock.invoke()).longValue() + 300000L, data.traceId, 6, null);
                DefaultAccountService.this.postSuccess(callback, verificationCodeReceipt);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "reset password code failed, email=").append(DefaultAccountService.this.maskEmail(email)).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void sendVerificationCode(@NotNull final AccountPhoneNumber phoneNumber, @NotNull final ResultCallback<VerificationCodeReceipt> callback) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final String maskPhoneNumber = maskPhoneNumber(phoneNumber);
        LiteRpcLogger.warn(TAG, "send verification code requested, phone=" + maskPhoneNumber);
        // Two gateway calls run in sequence: queryPhone learns whether the number has an account,
        // and only on its success does requestVerificationCode send the code. A query failure
        // therefore means no code is sent.
        this.gateway.queryPhone(phoneNumber.nationalNumber, new ResultCallback<PhoneQueryResult>() {
            @Override
            public void onSuccess(@NotNull PhoneQueryResult data) {
                Intrinsics.checkNotNullParameter(data, "data");
                LiteRpcLogger.warn(DefaultAccountService.TAG, "phone query succeeded, phone=" + maskPhoneNumber + ", hasAccount=" + data.hasAccount);
                DefaultAccountService.this.requestVerificationCode(phoneNumber, data, callback);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "phone query failed, phone=").append(maskPhoneNumber).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public void signInWithCode(@NotNull AccountPhoneNumber phoneNumber, @NotNull String verificationCode, @NotNull final ResultCallback<AccountLoginResult> callback) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final String maskPhoneNumber = maskPhoneNumber(phoneNumber);
        // Logs only the code's length, never the code itself.
        LiteRpcLogger.warn(TAG, "verification code login requested, phone=" + maskPhoneNumber + ", codeLength=" + verificationCode.length());
        this.gateway.phoneLogin(phoneNumber.nationalNumber, verificationCode, AppConfig.companion.getDeviceId(Doraemon.getContext()), new ResultCallback<AccountLoginResponse>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "verification code login failed, phone=").append(maskPhoneNumber).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }

            @Override
            public void onSuccess(@NotNull AccountLoginResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                DefaultAccountService.this.handleLoginResponse(data, callback);
            }
        });
    }

    @Override
    public void signInWithCredential(@NotNull final ThirdPartyCredential credential, @NotNull final ResultCallback<AccountLoginResult> callback) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder sb = new StringBuilder();
        sb.append("third party login requested, idp=");
        sb.append(credential.provider.id);
        sb.append(", nonce=");
        String str = credential.nonce;
        // Logs only whether a nonce is present, treating null and blank the same.
        sb.append((str == null || StringUtils.isBlank(str)) ? "absent" : "present");
        LiteRpcLogger.warn(TAG, sb.toString());
        this.gateway.snsLogin(credential.provider, credential.token, credential.nonce, AppConfig.companion.getDeviceId(Doraemon.getContext()), new ResultCallback<AccountLoginResponse>() {
            @Override
            public void onSuccess(@NotNull AccountLoginResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                DefaultAccountService.this.handleLoginResponse(data, callback);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "third party login failed, idp=").append(credential.provider.id).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    @Override
    public boolean shouldRefreshAccessToken(long currentTimeMillis) {
        Long nextAccessTokenRefreshDelayMs = nextAccessTokenRefreshDelayMs(currentTimeMillis);
        // True exactly when the delay has been clamped to zero, meaning now is within 60 s of
        // expiry or past it; with no expiry known it is false.
        return nextAccessTokenRefreshDelayMs != null && nextAccessTokenRefreshDelayMs.longValue() == 0;
    }

    @Override
    @Nullable
    public Long nextAccessTokenRefreshDelayMs(long nowMs) {
        Long accessTokenExpiry = getAccessTokenExpiry();
        if (accessTokenExpiry != null) {
            // Example: expiry 1000000 and now 900000 give 1000000 − 60000 − 900000 = 40000 ms,
            // while now 950000 gives −10000, which is clamped to 0.
            long longValue = (accessTokenExpiry.longValue() - 60000) - nowMs;
            return Long.valueOf(longValue >= 0 ? longValue : 0L);
        }
        // Null when there is no expiry to work from, including when logged out.
        return null;
    }

    @Override
    public void fetchAccessToken(@NotNull ResultCallback<String> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiteRpcLogger.warn(TAG, "access token refresh requested");
        final String str;
        // Callers arriving while a refresh is running join it instead of starting another.
        synchronized (this.refreshLock) {
            // The callback is queued before the in-flight check, so whichever outcome drains the
            // list answers it, including the missing-token failure below.
            this.pendingRefreshCallbacks.add(callback);
            if (this.refreshInFlight) {
                LiteRpcLogger.info(TAG, "access token refresh joined in-flight request");
                return;
            }
            StoredCredentials storedCredentials = this.credentials;
            str = storedCredentials != null ? storedCredentials.refreshToken : null;
            // Only a non-empty refresh token marks a refresh as running; otherwise the flag stays
            // false and the failure path drains the queue at once.
            if (str != null && str.length() != 0) {
                this.refreshInFlight = true;
            }
        }
        if (str != null && str.length() != 0) {
            this.gateway.silentLogin(str, new ResultCallback<AccountLoginResponse>() {
                @Override
                public void onError(@NotNull ServiceError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    DefaultAccountService.this.failTokenRefresh(error);
                }

                @Override
                public void onSuccess(@NotNull AccountLoginResponse data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // The refresh token captured before the call lets completeTokenRefresh detect
                    // that the session changed meanwhile.
                    DefaultAccountService.this.completeTokenRefresh(str, data);
                }
            });
            return;
        }
        // Reports -4300 to every queued callback, not only this one, since drainRefreshCallbacks
        // empties the whole list.
        failTokenRefreshWithMessage("-4300", "refresh token is missing");
    }

    @Override
    public void addListener(@NotNull AccountListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // addIfAbsent makes registering the same listener twice a no-op, so it is notified once
        // per event.
        this.listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(@NotNull AccountListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public void logout() {
        StoredCredentials storedCredentials = this.credentials;
        // Captures the refresh token before clearLocalCredentials nulls the credentials, because
        // the remote logout still needs it.
        String str = storedCredentials != null ? storedCredentials.refreshToken : null;
        LiteRpcLogger.warn(TAG, "logout requested, wasLoggedIn=" + (this.credentials != null));
        // Local sign-out happens first and regardless of the network, so the app is logged out
        // even when the remote call fails; that failure is only logged.
        clearLocalCredentials();
        if (str != null && str.length() != 0) {
            this.gateway.logout(str, new ResultCallback<Unit>() {
                @Override
                public void onSuccess(@NotNull Unit data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    LiteRpcLogger.warn(DefaultAccountService.TAG, "remote logout succeeded");
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "remote logout failed, code=").append(error.code).toString());
                }
            });
        } else {
            LiteRpcLogger.warn(TAG, "remote logout skipped, reason=no_refresh_token");
        }
    }

    public final StoredCredentials buildCredentials(AccountLoginResponse accountLoginResponse, String str) {
        // Field order is accountId, accessToken, refreshToken, endpoint, expiry. The endpoint
        // comes from the caller because refresh replies may omit it.
        return new StoredCredentials(accountLoginResponse.accountId, accountLoginResponse.accessToken, accountLoginResponse.refreshToken, str, accountLoginResponse.accessTokenExpireAtMs);
    }

    public final void handleLoginResponse(final AccountLoginResponse accountLoginResponse, final ResultCallback<AccountLoginResult> callback) {
        final String str = accountLoginResponse.metaLinkEndpoint;
        // A login is refused unless the reply carries a valid wss endpoint; in that case nothing
        // is saved and the caller gets -4300.
        if (str == null || !WebSocketUrls.isValidWssUrl(str)) {
            postErrorCode(callback, -4300, "login MetaLink endpoint is missing or invalid");
            return;
        }
        // Whether a session existed before this login decides whether listeners hear of a
        // logged-out to logged-in change.
        final boolean z = this.credentials != null;
        StoredCredentials buildCredentials = buildCredentials(accountLoginResponse, str);
        // Saves to the store, then switches the in-memory credentials and reloads the profile and
        // uid for the new account, so all three agree.
        this.credentialsStore.saveCredentials(buildCredentials);
        this.credentials = buildCredentials;
        this.profile = loadProfile(buildCredentials.accountId);
        this.userInfo.setUid(buildCredentials.accountId);
        final AccountLoginResult accountLoginResult = new AccountLoginResult(buildCredentials.accountId, accountLoginResponse.newAccount, accountLoginResponse.accountSource);
        StringBuilder append = new StringBuilder().append("login succeeded, accountId=").append(maskAccountId(buildCredentials.accountId)).append(", newlyRegistered=").append(accountLoginResponse.newAccount).append(", accountSource=");
        String str2 = accountLoginResponse.accountSource;
        LiteRpcLogger.warn(TAG, append.append(str2 == null ? "" : str2).toString());
        // Listener notification and the caller's callback run together on the executor, listeners
        // first.
        this.callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                DefaultAccountService.handleLoginResponse$lambda$1(z, DefaultAccountService.this, accountLoginResult, callback);
            }
        });
    }

    public static final void handleLoginResponse$lambda$1(boolean z, DefaultAccountService defaultAccountService, AccountLoginResult accountLoginResult, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(defaultAccountService, "this$0");
        Intrinsics.checkNotNullParameter(accountLoginResult, "$loginResult");
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        // Listeners are told only on a transition from logged out; replacing one session with
        // another reaches the caller alone.
        if (!z) {
            defaultAccountService.notifyListeners(true, accountLoginResult);
        }
        resultCallback.onSuccess(accountLoginResult);
    }

    public final void completeTokenRefresh(String str, AccountLoginResponse accountLoginResponse) {
        StoredCredentials storedCredentials = this.credentials;
        // The refresh is accepted only if the session still holds the refresh token that was sent
        // and the reply names the same account. After a logout or account switch, every waiter
        // gets -4300 and nothing is saved.
        if (storedCredentials == null || !Intrinsics.areEqual(storedCredentials.refreshToken, str) || !Intrinsics.areEqual(storedCredentials.accountId, accountLoginResponse.accountId)) {
            failTokenRefreshWithMessage("-4300", "account credentials changed");
            return;
        }
        String str2 = accountLoginResponse.metaLinkEndpoint;
        // Keeps the stored endpoint when the reply has none, so a refresh does not drop it.
        final StoredCredentials buildCredentials = buildCredentials(accountLoginResponse, str2 == null ? storedCredentials.metaLinkEndpoint : str2);
        this.credentialsStore.saveCredentials(buildCredentials);
        this.credentials = buildCredentials;
        // Drained after the new credentials are set, so a waiter calling getAccessToken sees the
        // refreshed token. The flag reset inside also lets the next fetchAccessToken start a new
        // call.
        final List<ResultCallback<String>> drainRefreshCallbacks = drainRefreshCallbacks();
        LiteRpcLogger.warn(TAG, "access token refresh succeeded, accountId=" + maskAccountId(buildCredentials.accountId) + ", callbackCount=" + drainRefreshCallbacks.size());
        this.callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                DefaultAccountService.completeTokenRefresh$lambda$3(drainRefreshCallbacks, buildCredentials);
            }
        });
    }

    public static final void completeTokenRefresh$lambda$3(List list, StoredCredentials storedCredentials) {
        Intrinsics.checkNotNullParameter(list, "$callbacks");
        Intrinsics.checkNotNullParameter(storedCredentials, "$nextCredentials");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((ResultCallback) it.next()).onSuccess(storedCredentials.accessToken);
        }
    }

    public final void failTokenRefresh(final ServiceError serviceError) {
        // Failure leaves the stored credentials unchanged; only the waiting callbacks are
        // answered.
        final List<ResultCallback<String>> drainRefreshCallbacks = drainRefreshCallbacks();
        LiteRpcLogger.error(TAG, "access token refresh failed, code=" + serviceError.code + ", callbackCount=" + drainRefreshCallbacks.size());
        this.callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                DefaultAccountService.failTokenRefresh$lambda$4(drainRefreshCallbacks, serviceError);
            }
        });
    }

    public static final void failTokenRefresh$lambda$4(List list, ServiceError serviceError) {
        Intrinsics.checkNotNullParameter(list, "$callbacks");
        Intrinsics.checkNotNullParameter(serviceError, "$error");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((ResultCallback) it.next()).onError(serviceError);
        }
    }

    public final void failTokenRefreshWithMessage(String code, String message) {
        // Wraps the code and message in a ServiceError before draining all waiting refresh
        // callbacks.
        failTokenRefresh(new ServiceError(code, message, null, 4, null));
    }

    /**
     * Shared guard for account-scoped operations. It returns the credentials snapshot, or posts
     * -4300 to the callback and returns null so the caller can simply return.
     */
    public final <T> StoredCredentials getCredentials(ResultCallback<T> callback) {
        StoredCredentials storedCredentials = this.credentials;
        if (storedCredentials == null) {
            postErrorCode(callback, -4300, "account is not logged in");
        }
        return storedCredentials;
    }

    /**
     * Runs after a successful gateway update and checks that the account captured at request time
     * is still signed in. It applies the transform to the matching cached profile, or to a blank
     * profile holding only the account id. It then saves the result, and only a successful save
     * replaces the in-memory profile.
     */
    public final void applyProfileUpdate(String str, ResultCallback<AccountProfile> callback, Function1<? super AccountProfile, AccountProfile> transform) {
        StoredCredentials storedCredentials = this.credentials;
        if (!Intrinsics.areEqual(storedCredentials != null ? storedCredentials.accountId : null, str)) {
            postErrorCode(callback, -4300, "account credentials changed");
            return;
        }
        AccountProfile user = getUser();
        if (user == null) {
            // Mask 56 (binary 111000) takes only the first three constructor arguments, so the
            // fallback carries the account id and null for the next two fields.
            user = new AccountProfile(str, null, null, null, null, null, 56, null);
        }
        AccountProfile invoke = transform.invoke(user);
        boolean isCurrentAccount = this.profileStore.isCurrentAccount(str);
        if (!this.profileStore.save(invoke, isCurrentAccount)) {
            // A failed save reports -4301 and keeps the previous in-memory profile, so memory does
            // not run ahead of the store.
            postErrorCode(callback, -4301, "profile persistence failed");
        } else {
            this.profile = invoke;
            postSuccess(callback, invoke);
        }
    }

    public final void requestVerificationCode(AccountPhoneNumber accountPhoneNumber, final PhoneQueryResult phoneQueryResult, final ResultCallback<VerificationCodeReceipt> callback) {
        final String maskPhoneNumber = maskPhoneNumber(accountPhoneNumber);
        LiteRpcLogger.warn(TAG, "verification code request started, phone=" + maskPhoneNumber);
        this.gateway.sendVerificationCode(accountPhoneNumber.nationalNumber, new ResultCallback<CodeResult>() {
            @Override
            public void onSuccess(@NotNull CodeResult data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Same timing as sendPasswordReset (resend after 60 s, expiry at now + 300000 ms).
                // It adds a preview built from the phone query: whether an account exists, its
                // display name and avatar URL.
                VerificationCodeReceipt verificationCodeReceipt = new VerificationCodeReceipt(60, ((Number) DefaultAccountService.this.clock.invoke()).longValue() + 300000L, data.traceId, 6, new AccountPhonePreview(phoneQueryResult.hasAccount, phoneQueryResult.displayName, phoneQueryResult.avatarUrl));
                // An empty trace id is logged as none.
                LiteRpcLogger.warn(DefaultAccountService.TAG, "verification code request succeeded, phone=" + maskPhoneNumber + ", traceId=" + DefaultAccountService.this.orNone(verificationCodeReceipt.traceId));
                DefaultAccountService.this.postSuccess(callback, verificationCodeReceipt);
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(DefaultAccountService.TAG, TextBuilders.checkAndCreate(error, "error", "verification code request failed, phone=").append(maskPhoneNumber).append(", code=").append(error.code).toString());
                DefaultAccountService.this.postError(callback, error);
            }
        });
    }

    /**
     * Clears memory before the store. Listeners hear a logged-out event only if a session existed,
     * so a second logout is silent.
     */
    public final void clearLocalCredentials() {
        boolean z = this.credentials != null;
        this.credentials = null;
        this.profile = null;
        this.userInfo.setUid(null);
        this.credentialsStore.clear();
        LiteRpcLogger.warn(TAG, "local credentials cleared, wasLoggedIn=" + z);
        if (z) {
            this.callbackExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    DefaultAccountService.notifyListeners$default(DefaultAccountService.this, false, null, 2, null);
                }
            });
        }
    }

    /**
     * Mask bit 2 stands for the loginResult argument, which then becomes null; logout events use
     * mask 2.
     */
    public static void notifyListeners$default(DefaultAccountService defaultAccountService, boolean z, AccountLoginResult accountLoginResult, int i, Object obj) {
        if ((i & 2) != 0) {
            accountLoginResult = null;
        }
        defaultAccountService.notifyListeners(z, accountLoginResult);
    }

    /**
     * Calls listeners on the calling thread; the service calls this only from Runnables handed to
     * callbackExecutor. Iteration works on a snapshot, so a listener may add or remove listeners
     * during the loop.
     */
    public final void notifyListeners(boolean isLoggedIn, AccountLoginResult loginResult) {
        Iterator<AccountListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onLoginStateChanged(isLoggedIn, loginResult);
        }
    }

    /**
     * In one locked step, ends the in-flight refresh and hands back a copy of the waiters,
     * emptying the shared list. Callbacks added afterwards start a new refresh.
     */
    public final List<ResultCallback<String>> drainRefreshCallbacks() {
        List<ResultCallback<String>> list;
        synchronized (this.refreshLock) {
            this.refreshInFlight = false;
            list = kotlin.collections.CollectionsKt.toList((Iterable) this.pendingRefreshCallbacks);
            this.pendingRefreshCallbacks.clear();
        }
        return list;
    }

    /**
     * Drains every caller waiting on this account's profile fetch, then settles one outcome for
     * all of them.
     */
    public final void deliverProfileResult(String str, final AccountProfile accountProfile) {
        final List list;
        synchronized (this.profileLock) {
            List<ResultCallback<AccountProfile>> remove = this.pendingProfileCallbacks.remove(str);
            list = remove == null ? EmptyList.INSTANCE : remove;
        }
        StoredCredentials storedCredentials = this.credentials;
        // Example outcomes: if the account switched from A to B while A's fetch ran, the code is
        // -4300. If the reply for A carries another id, it is -4302. If both checks pass, it is
        // null, leaving persistence to decide.
        final Integer num = !Intrinsics.areEqual(storedCredentials != null ? storedCredentials.accountId : null, str) ? Integer.valueOf(-4300)
                : !Intrinsics.areEqual(accountProfile.accountId, str) ? Integer.valueOf(-4302) : null;
        // Reuses the same snapshot, so the code and message checks cannot disagree.
        StoredCredentials current = storedCredentials;
        final String str2;
        if (!Intrinsics.areEqual(current != null ? current.accountId : null, str)) {
            str2 = "account credentials changed";
        } else if (!Intrinsics.areEqual(accountProfile.accountId, str)) {
            str2 = "profile accountId mismatched";
        } else {
            str2 = null;
        }
        // z is true only when both checks passed but saving failed; saving is attempted only when
        // both checks pass.
        final boolean z = str2 == null && !ProfileStore.DefaultImpls.saveDefault(this.profileStore, accountProfile, false, 2, null);
        // The cached profile changes only when the reply was validated and stored.
        if (str2 == null && !z) {
            this.profile = accountProfile;
        }
        this.callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                DefaultAccountService.deliverProfileResult$lambda$6(list, str2, z, accountProfile, num);
            }
        });
    }

    /**
     * Every waiter gets the same result. It is an error when a check or the save failed: code
     * -4300 or -4302 from the check, or -4301 when only saving failed. Otherwise it is the
     * profile.
     */
    public static final void deliverProfileResult$lambda$6(List list, String str, boolean z, AccountProfile accountProfile, Integer num) {
        Intrinsics.checkNotNullParameter(list, "$callbacks");
        Intrinsics.checkNotNullParameter(accountProfile, "$profile");
        for (ResultCallback resultCallback : (List<ResultCallback>) list) {
            if (str != null || z) {
                resultCallback.onError(new ServiceError(String.valueOf(num != null ? num.intValue() : -4301), str == null ? "profile persistence failed" : str, null, 4, null));
            } else {
                resultCallback.onSuccess(accountProfile);
            }
        }
    }

    /**
     * Drains the waiting callbacks for a failed fetch. If the account changed meanwhile, the
     * gateway error is replaced by -4300, matching the other account-changed paths.
     */
    public final void finishPendingProfiles(String str, ServiceError serviceError) {
        final List list;
        synchronized (this.profileLock) {
            List<ResultCallback<AccountProfile>> remove = this.pendingProfileCallbacks.remove(str);
            list = remove == null ? EmptyList.INSTANCE : remove;
        }
        StoredCredentials storedCredentials = this.credentials;
        final ServiceError serviceError2 = !Intrinsics.areEqual(storedCredentials != null ? storedCredentials.accountId : null, str)
                ? new ServiceError("-4300", "account credentials changed", null, 4, null) : serviceError;
        this.callbackExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                DefaultAccountService.finishPendingProfiles$lambda$8(list, serviceError2);
            }
        });
    }

    public static final void finishPendingProfiles$lambda$8(List list, ServiceError serviceError) {
        Intrinsics.checkNotNullParameter(list, "$callbacks");
        Intrinsics.checkNotNullParameter(serviceError, "$finalError");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((ResultCallback) it.next()).onError(serviceError);
        }
    }

    /**
     * Returns the stored profile only when the store also reports this account as current.
     * Otherwise it returns null, which getUser and applyProfileUpdate treat as no cached profile.
     */
    public final AccountProfile loadProfile(String str) {
        AccountProfile load = this.profileStore.load(str);
        if (load == null || !this.profileStore.isCurrentAccount(str)) {
            return null;
        }
        return load;
    }

    /**
     * Delivery goes through callbackExecutor, so on an instance built by create the callback runs
     * on the main thread.
     */
    public final <T> void postSuccess(final ResultCallback<T> resultCallback, final T t) {
        AccountCallbacks.postSuccess(this.callbackExecutor, resultCallback, t);
    }

    public final <T> void postError(final ResultCallback<T> resultCallback, final ServiceError serviceError) {
        AccountCallbacks.postError(this.callbackExecutor, resultCallback, serviceError);
    }

    /**
     * Codes travel as decimal strings; for example, -4300 becomes "-4300".
     */
    public final <T> void postErrorCode(ResultCallback<T> resultCallback, int i, String str) {
        postFailure(resultCallback, String.valueOf(i), str);
    }

    public final <T> void postFailure(final ResultCallback<T> resultCallback, final String str, final String str2) {
        AccountCallbacks.postFailure(this.callbackExecutor, resultCallback, str, str2);
    }

    /**
     * Keeps the country code plus the first three and last four digits. National number 1234567890
     * with country code 1 gives "1 123****7890"; numbers shorter than 7 are fully hidden as ***.
     */
    public final String maskPhoneNumber(AccountPhoneNumber accountPhoneNumber) {
        String str = accountPhoneNumber.nationalNumber;
        return accountPhoneNumber.countryCode + " " + (str.length() >= 7 ? kotlin.text.StringsKt.take(str, 3) + "****" + kotlin.text.StringsKt.takeLast(str, 4) : "***");
    }

    public final String maskEmail(String str) {
        int indexOfChar = kotlin.text.StringsKt.indexOf(str, '@', 0, false);
        if (indexOfChar <= 0) {
            return "***";
        }
        String prefix = kotlin.text.StringsKt.take(str, indexOfChar);
        String substring = str.substring(indexOfChar);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return StringConcat.concat(prefix.length() <= 1 ? "*" : kotlin.text.StringsKt.first(prefix) + "***", substring);
    }

    /**
     * Shows two characters at each end, so abcdef12 gives ab***12. Four characters or fewer give
     * ***, and null or empty gives none.
     */
    public final String maskAccountId(String str) {
        if (str == null || str.length() == 0) {
            return "none";
        }
        if (str.length() <= 4) {
            return "***";
        }
        return kotlin.text.StringsKt.take(str, 2) + "***" + kotlin.text.StringsKt.takeLast(str, 2);
    }

    /**
     * Empty strings are logged as none so the field is never blank in log lines.
     */
    public final String orNone(String str) {
        return str.length() == 0 ? "none" : str;
    }
}
