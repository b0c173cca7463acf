/*
 * Handles the reply to one client config fetch for a ClientConfigRepository and reports it to the
 * caller's callback.
 */
package unnamed;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigCallback extends RpcCallback<GetClientConfigRsp> {
    public final ResultCallback20<GetClientConfigRsp> $callback;
    public final ClientConfigRepository this$0;

    public ConfigCallback(ResultCallback20<GetClientConfigRsp> resultCallback20, ClientConfigRepository clientConfigRepository) {
        this.$callback = resultCallback20;
        this.this$0 = clientConfigRepository;
    }

    @Override
    public void onSuccess(@Nullable GetClientConfigRsp response) {
        if (response == null) {
            // A null response counts as an error with code "-4" and leaves the stored and cached
            // config untouched.
            this.$callback.onError(new ServiceError(ClientConfigRepository.EMPTY_RESPONSE_CODE, ClientConfigRepository.EMPTY_RESPONSE_MESSAGE, null, 4, null));
            return;
        }
        // The response is saved to the store, then cached, then reported, so the caller's
        // onSuccess already sees the new value in getCachedConfig.
        ClientConfigRepository.access$getConfigStore(this.this$0).saveConfig(response);
        ClientConfigRepository.access$setCachedConfig(this.this$0, response);
        this.$callback.onSuccess(response);
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        // RPC failures go to RpcErrorDispatcher, and the stored and cached config stay as they
        // were.
        RpcErrorDispatcher.dispatch(code, reason, reason, this.$callback);
    }
}
