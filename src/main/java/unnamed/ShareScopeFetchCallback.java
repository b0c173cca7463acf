/*
 * Passes the reply of a share scope read on to a ResultCallback20: failures become a ServiceError
 * built by the gateway, a null reply becomes error -4, and any other reply is parsed into a
 * ShareScope by the gateway.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesShareScopeV2VO;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareScopeFetchCallback extends RpcCallback<MinutesShareScopeV2VO> {

    public final ResultCallback20<ShareScope> callback;
    public final MinutesShareScopeGateway gateway;

    public ShareScopeFetchCallback(ResultCallback20<ShareScope> callback, MinutesShareScopeGateway gateway) {
        super();
        this.callback = callback;
        this.gateway = gateway;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        callback.onError(MinutesShareScopeGateway.buildErrorResult(gateway, code, reason));
    }

    @Override
    public void onSuccess(@Nullable MinutesShareScopeV2VO vo) {
        // A call that succeeds but has no body is still reported as an error.
        if (vo == null) {
            callback.onError(new ServiceError("-4", "share scope response is empty", null, 4, null));
            return;
        }
        callback.onSuccess(MinutesShareScopeGateway.parseShareScope(gateway, vo));
    }
}
