/*
 * Passes the RPC result of adding a personal hot word on to the caller's generic result callback,
 * and logs each outcome with the request id so the log lines can be matched to the request that
 * produced them. A failure becomes a ServiceError carrying the code and the reason. A success
 * delivers Unit, because the callback only signals completion.
 */
package unnamed;

import com.obtaren.qwnote.paas.hotword.idl.MoziAddPersonalHotWordResultModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddHotWordCallback extends RpcCallback<MoziAddPersonalHotWordResultModel> {
    /**
     * Identifier generated by the caller; used here only in log messages.
     */
    public final String requestId;
    public final ResultCallback20<Unit> callback;

    public AddHotWordCallback(String requestId, ResultCallback20<Unit> callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        StringBuilder builder = new StringBuilder("addPersonalHotWord failed, requestId=");
        builder.append(this.requestId).append(", code=").append(code).append(", reason=");
        Logger2.error("HotWord", "HotWordService", builder.append(reason).toString());
        // The reason string is passed as both the second and the third ServiceError argument.
        this.callback.onError(new ServiceError(code, reason, reason));
    }

    @Override
    public void onSuccess(@Nullable MoziAddPersonalHotWordResultModel data) {
        Logger2.info("HotWord", "HotWordService",
                new StringBuilder("addPersonalHotWord success, requestId=").append(this.requestId).append(", resultCode=")
                .append(data != null ? data.code : null).toString());
        this.callback.onSuccess(Unit.INSTANCE);
    }
}
