/*
 * Adapts RPC callbacks for a minutes search to a ResultCallback20: failures go through
 * RpcErrorDispatcher, and a null success response becomes an error rather than a success.
 */
package unnamed;

import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesRspModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesSearchCallback extends RpcCallback<SearchA1MinutesRspModel> {

    public final ResultCallback20<SearchA1MinutesRspModel> callback;

    public MinutesSearchCallback(ResultCallback20<SearchA1MinutesRspModel> callback) {
        this.callback = callback;
    }

    @Override // unnamed.RpcCallback
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwableFrom) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The reason is passed in two argument slots, and the throwable is not forwarded.
        RpcErrorDispatcher.dispatch(code, reason, reason, this.callback);
    }

    @Override // unnamed.RpcCallback
    public void onSuccess(@Nullable SearchA1MinutesRspModel result) {
        if (result == null) {
            // Code -4 and this message match the EMPTY_RESPONSE constants on MinutesSearchClient.
            this.callback.onError(new ServiceError("-4", "minutes search rpc response is empty", null, 4, null));
        } else {
            this.callback.onSuccess(result);
        }
    }
}
