/*
 * Keeps the client config, serving a copy loaded from local storage and refreshing it over RPC.
 * The constructor fills cachedConfig from the store, so getCachedConfig can return a saved config
 * before any fetch, or null if there is none. fetchConfig sends a fresh request and hands the
 * reply to a ConfigCallback. That callback saves a non-null response, updates cachedConfig through
 * the static accessors and then tells the caller.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.rpc.clientconfig.idl.ClientConfigIService;
import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigReq;
import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClientConfigRepository implements ClientConfigSource {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Deprecated
    @NotNull
    public static final String EMPTY_RESPONSE_CODE = "-4";
    @Deprecated
    @NotNull
    public static final String EMPTY_RESPONSE_MESSAGE = "client config rpc response is empty";
    @NotNull
    public final ClientConfigStorage configStore;
    @Nullable
    public volatile GetClientConfigRsp cachedConfig;
    @NotNull
    public final ClientConfigIService rpcService;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public ClientConfigRepository(ClientConfigIService rpcService2, ClientConfigStorage configStore2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 0 of i is set, the given rpcService is ignored and one is looked up through
        // ServiceLookup instead; configStore is always passed through.
        this((i & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion, ClientConfigIService.class) : rpcService2, configStore2);
    }

    public ClientConfigRepository(@NotNull ClientConfigIService rpcService2, @NotNull ClientConfigStorage configStore2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rpcService2, "rpcService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configStore2, "configStore");
        this.rpcService = rpcService2;
        this.configStore = configStore2;
        this.cachedConfig = configStore2.load();
    }

    public ClientConfigRepository(@NotNull Context context) {
        this(ServiceLookup.fetchService(LiteRpc.Companion, ClientConfigIService.class), new ClientConfigStore(context));
    }

    /**
     * These static accessors let ConfigCallback reach the store and the cache from outside the
     * class.
     */
    public static final ClientConfigStorage access$getConfigStore(ClientConfigRepository repository) {
        return repository.configStore;
    }

    public static final void access$setCachedConfig(ClientConfigRepository repository, GetClientConfigRsp config) {
        repository.cachedConfig = config;
    }

    @Override
    @Nullable
    public GetClientConfigRsp getCachedConfig() {
        return this.cachedConfig;
    }

    @Override
    public void fetchConfig(@NotNull ResultCallback20<GetClientConfigRsp> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Each call builds a new empty request; the cache does not change until the callback runs.
        this.rpcService.getConfig(new GetClientConfigReq(), new ConfigCallback(callback, this));
    }
}
