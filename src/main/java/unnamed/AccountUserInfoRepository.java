/*
 * Tracks the signed-in user's region code, seeded from a local cache when the uid is set and
 * refreshed over RPC once the connection reaches READY. setUid swaps the uid under the lock, takes
 * the cached region code, bumps the version and marks a request as pending. onStateChanged takes
 * that pending flag once, snapshots uid and version, and sends getUserInfo outside the lock. The
 * callback parses the JSON context and writes the region code to the cache and the field only if
 * the snapshot still matches. refreshUserInfo subscribes to connection changes and checks the
 * current state at once.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.obtaren.qwnote.rpc.auth.idl.MinutesAppI;
import com.obtaren.qwnote.rpc.auth.idl.MinutesCommonResponseModel;
import com.obtaren.qwnote.rpc.auth.idl.MinutesUserInfoContext;
import com.obtaren.qwnote.rpc.auth.idl.MinutesUserInfoModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension({"SMAP\nAccountUserInfoRepository.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AccountUserInfoRepository.kt\ncom/obtaren/qwnote/rpc/auth/AccountUserInfoRepository\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,115:1\n1#2:116\n*E\n"})
public final class AccountUserInfoRepository implements AccountUserInfoSource {

    // Log tag used by the RPC callback for every failure message.
    @Deprecated
    @NonNull
    public static final String TAG = "AccountUserInfo";

    // Optional cache; when null, setUid always clears the region code and onStateChanged never
    // sends a request.
    @Nullable
    public final AccountUserInfoCache cache;

    // Resolves the app interface through AppInterfaceProvider on the first getAppInterface call,
    // not during construction.
    @NonNull
    public final Lazy appLazy;

    // Guards uid, version and pending, and every write to regionCode made by this class.
    @NonNull
    public final Object lock;
    // Set by setUid for a non-null uid and cleared by the first READY handling, so each setUid
    // leads to at most one request.
    public boolean pending;

    // Volatile so getRegionCode can read it without taking the lock.
    @Nullable
    public volatile String regionCode;

    @Nullable
    public String uid;
    // Raised on every setUid, even for the same uid. Example: setUid("a") gives 1 and a request
    // snapshots 1; a second setUid("a") gives 2, so the first reply no longer matches and is
    // dropped.
    public long version;

    @NonNull
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AccountUserInfoRepository() {
        // Mask 3 sets bits 0 and 1, so both the cache and the app interface start as null.
        this(null, null, 3, null);
    }

    public AccountUserInfoRepository(@Nullable AccountUserInfoCache accountUserInfoCache, @Nullable MinutesAppI minutesAppI) {
        this.cache = accountUserInfoCache;
        this.appLazy = LazyKt.lazy(new AppInterfaceProvider(minutesAppI));
        this.lock = new Object();
    }

    // Default-argument constructor: bit 0 of the mask drops the cache, bit 1 drops the app interface.
    public AccountUserInfoRepository(AccountUserInfoCache accountUserInfoCache, MinutesAppI minutesAppI, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : accountUserInfoCache, (mask & 2) != 0 ? null : minutesAppI);
    }

    // These static accessors are how the anonymous callback reads and writes repository state
    // under the lock.
    public static final String getUid(AccountUserInfoRepository repository) {
        return repository.uid;
    }

    public static final long getVersion(AccountUserInfoRepository repository) {
        return repository.version;
    }

    public static final Object getLock(AccountUserInfoRepository repository) {
        return repository.lock;
    }

    public static final void setRegionCode(AccountUserInfoRepository repository, String regionCode) {
        repository.regionCode = regionCode;
    }

    @Nullable
    public final String getRegionCode() {
        return this.regionCode;
    }

    @Override
    public void onStateChanged(@NonNull ConnectionState3 accountState) {
        // Throws if state is null, before any lock is taken.
        Intrinsics.checkNotNullParameter(accountState, "state");
        if (accountState == ConnectionState3.READY) {
            // Ref holders carry the uid and version snapshot out of the synchronized block and
            // into the callback.
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            Ref.LongRef longRef = new Ref.LongRef();
            AccountUserInfoCache userInfoCache = this.cache;
            if (userInfoCache != null) {
                synchronized (this.lock) {
                    String currentUid = this.uid;
                    if (currentUid == null) {
                        return;
                    }
                    objectRef.element = currentUid;
                    // Clearing pending inside the lock means repeated READY events send only one
                    // request for each setUid.
                    if (this.pending) {
                        this.pending = false;
                        longRef.element = this.version;
                    } else {
                        return;
                    }
                }
                // The RPC call runs outside the lock, so setUid is not blocked while the request
                // is in flight.
                MinutesAppI appInterface = getAppInterface();
                MinutesUserInfoModel minutesUserInfoModel = new MinutesUserInfoModel();
                minutesUserInfoModel.uid = (String) objectRef.element;
                appInterface.getUserInfo(minutesUserInfoModel, new RpcCallback<MinutesCommonResponseModel>() {
                    @Override
                    public void onSuccess(@Nullable MinutesCommonResponseModel result) {
                        Object parsedContext = null;
                        Integer statusCode;
                        // A null result, a null status or any status other than 200 is logged and
                        // ignored, and the current region code stays.
                        if (result == null || (statusCode = result.statusCode) == null || statusCode.intValue() != 200) {
                            StringBuilder sb = new StringBuilder("getUserInfo failed, status=");
                            sb.append(result != null ? result.statusCode : null);
                            LiteRpcLogger.debug(AccountUserInfoRepository.TAG, sb.toString());
                            return;
                        }
                        // A JSONException is swallowed, so malformed JSON ends in the
                        // invalid-context log below.
                        try {
                            String contextJson = result.context;
                            if (contextJson != null) {
                                // A blank context is treated the same as a missing one.
                                if (StringUtils.isBlank(contextJson)) {
                                    contextJson = null;
                                }
                                if (contextJson != null) {
                                    parsedContext = JsonUtils3.parseObject(contextJson, MinutesUserInfoContext.class);
                                }
                            }
                        } catch (JSONException unused) {
                        }
                        MinutesUserInfoContext minutesUserInfoContext = (MinutesUserInfoContext) parsedContext;
                        if (minutesUserInfoContext == null) {
                            LiteRpcLogger.debug(AccountUserInfoRepository.TAG, "getUserInfo returned invalid context");
                            return;
                        }
                        AccountUserInfoRepository accountUserInfoRepository = AccountUserInfoRepository.this;
                        Ref.ObjectRef<String> uidRef = objectRef;
                        Ref.LongRef versionRef = longRef;
                        AccountUserInfoCache targetCache = userInfoCache;
                        Object lock = AccountUserInfoRepository.getLock(accountUserInfoRepository);
                        synchronized (lock) {
                            // Drop the response if the uid changed while the request was in flight.
                            if (Intrinsics.areEqual(AccountUserInfoRepository.getUid(accountUserInfoRepository), uidRef.element) && AccountUserInfoRepository.getVersion(accountUserInfoRepository) == versionRef.element) {
                                // When both checks pass, the server's region code replaces both
                                // the cached and the current value, even if it is null.
                                targetCache.putValue(uidRef.element, minutesUserInfoContext.regionCode);
                                AccountUserInfoRepository.setRegionCode(accountUserInfoRepository, minutesUserInfoContext.regionCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull String code, @NonNull String reason, @Nullable Throwable throwable) {
                        Intrinsics.checkNotNullParameter(code, "code");
                        Intrinsics.checkNotNullParameter(reason, "reason");
                        LiteRpcLogger.debug(AccountUserInfoRepository.TAG, "getUserInfo failed, code=" + code);
                    }
                });
            }
        }
    }

    public final MinutesAppI getAppInterface() {
        // The first call runs the provider, and later calls return that same resolved instance.
        return (MinutesAppI) this.appLazy.getValue();
    }

    public final void refreshUserInfo() {
        LiteRpc runtime = LiteRpc.getInstance();
        // Subscribing and then checking the current state at once covers a connection that is
        // already READY.
        runtime.subscribeConnectionState(this);
        onStateChanged(runtime.connectionState.state);
    }

    public final void setUid(@Nullable String uid) {
        String value;
        synchronized (this.lock) {
            this.uid = uid;
            // A null uid clears the region code and leaves nothing pending.
            if (uid == null) {
                value = null;
            } else {
                AccountUserInfoCache accountUserInfoCache = this.cache;
                // The cached value gives an immediate answer before the RPC refresh lands.
                value = accountUserInfoCache != null ? accountUserInfoCache.getValue(uid) : null;
            }
            this.regionCode = value;
            long newVersion = this.version + 1;
            this.version = newVersion;
            this.pending = uid != null;
        }
    }
}
