/*
 * Connects an account service to LiteRpc authentication in both directions. The constructor
 * registers the provider as an account listener, so the service can report login changes to
 * onLoginStateChanged, which hands them to tokenChanged as (token, endpoint); close removes that
 * registration. In the other direction, setListener asks the service for a fresh token, reconnects
 * LiteRpc to the service's endpoint on success, and reports the token or null to its callback.
 * isAvailable, getTimestamp and getLabel read refresh state and the current token straight from
 * the service.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nAccountLiteRpcAuthProvider.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AccountLiteRpcAuthProvider.kt\ncom/obtaren/qwnote/rpc/auth/AccountLiteRpcAuthProvider\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,73:1\n1#2:74\n*E\n")
public final class AccountRpcAuthProvider implements TrackingState, AccountListener {
    @Deprecated
    @NotNull
    public static final String TAG = "AccountRpcAuth";
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final AccountService2 accountService;
    @NotNull
    public final Function2<String, String, Unit> tokenChanged;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * Default-argument form: when bit 2 of mask is set, TokenStateHandler.INSTANCE replaces
     * tokenChanged.
     */
    public AccountRpcAuthProvider(AccountService2 accountService, Function2 tokenChanged, int mask, DefaultConstructorMarker marker) {
        this(accountService, (mask & 2) != 0 ? TokenStateHandler.INSTANCE : tokenChanged);
    }

    public AccountRpcAuthProvider(@NotNull AccountService2 accountService, @NotNull Function2<? super String, ? super String, Unit> tokenChanged) {
        this.accountService = accountService;
        this.tokenChanged = (Function2<String, String, Unit>) tokenChanged;
        // Registration happens here, so close must be called to detach the provider from the
        // service.
        accountService.addListener(this);
        // Only whether the token is non-empty is logged; getAccessToken must not return null here
        // or length() throws.
        LiteRpcLogger.warn(TAG, new StringBuilder("auth provider initialized, tokenAvailable=").append(accountService.getAccessToken().length() > 0).toString());
    }

    public static final AccountService2 getAccountService(AccountRpcAuthProvider provider) {
        return provider.accountService;
    }

    @Override
    public boolean isAvailable() {
        // Mask 1 makes the $default helper use the service's own default for the first optional
        // argument, so the 0L is ignored.
        return AccountService2.AccountServiceDefaults.shouldRefreshAccessToken$default(this.accountService, 0L, 1, null);
    }

    @Override
    @Nullable
    public Long getTimestamp() {
        return AccountService2.AccountServiceDefaults.nextAccessTokenRefreshDelayMs$default(this.accountService, 0L, 1, null);
    }

    @Override
    public void setListener(@NotNull final Function1<? super String, Unit> callback) {
        LiteRpcLogger.warn(TAG, "LiteRPC requested account token refresh");
        this.accountService.fetchAccessToken(new ResultCallback20<String>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                LiteRpcLogger.error(AccountRpcAuthProvider.TAG, TextBuilders.checkAndCreate(error, "error", "LiteRPC account token refresh failed, code=").append(
                        error.code).toString());
                // Null tells the caller that no token could be obtained.
                callback.invoke(null);
            }

            @Override
            public void onSuccess(@NotNull String data) {
                LiteRpcLogger.warn(AccountRpcAuthProvider.TAG, "LiteRPC account token refresh succeeded");
                // On success LiteRpc is pointed at the service's current endpoint, when one
                // exists, before the caller receives the token.
                String s = AccountRpcAuthProvider.getAccountService(AccountRpcAuthProvider.this).getMetaLinkEndpoint();
                if (s != null) {
                    LiteRpc.Companion.getClass();
                    LiteRpc.instance.connect(s);
                }
                callback.invoke(data);
            }
        });
    }

    @Override
    @NotNull
    public String getLabel() {
        return this.accountService.getAccessToken();
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn, @Nullable AccountLoginResult error) {
        String s = this.accountService.getAccessToken();
        // Logged out forces a null token even if the service still holds one, so the handler takes
        // its logged-out path.
        if (!loggedIn) {
            s = null;
        }
        LiteRpcLogger.warn(TAG, StringConcat3.concatWithFlag("account login state changed, loggedIn=", loggedIn, ", tokenAvailable=").append(!(s == null || s.length() == 0)).toString());
        // The endpoint is passed in both states; TokenStateHandler ignores it when the token is
        // null or empty.
        this.tokenChanged.invoke(s, this.accountService.getMetaLinkEndpoint());
    }

    public final void close() {
        this.accountService.removeListener(this);
        LiteRpcLogger.warn(TAG, "auth provider closed");
    }
}
