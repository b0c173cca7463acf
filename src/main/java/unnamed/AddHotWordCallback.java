package unnamed;

import com.obtaren.qwnote.paas.hotword.idl.MoziAddPersonalHotWordResultModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes the result of one hot word request to the caller's callback, logging it under the request
 * id either way.
 */
public final class AddHotWordCallback extends RpcResultCallback<MoziAddPersonalHotWordResultModel> {
    public final String requestId;
    public final ResultCallback20<UnitValue> callback;

    public AddHotWordCallback(String requestId, ResultCallback20<UnitValue> callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        StringBuilder builder = CheckedBuilders.start(code, "code", reason, "reason", "addPersonalHotWord failed, requestId=");
        StringAppends.appendAll(builder, this.requestId, ", code=", code, ", reason=");
        Logger2.error("HotWord", "HotWordService", builder.append(reason).toString());
        // The reason is passed twice, so the delivered failure carries the same text in both
        // positions.
        CallbackFailures.deliver(code, reason, reason, this.callback);
    }

    @Override
    public void onSuccess(@Nullable MoziAddPersonalHotWordResultModel data) {
        Logger2.info("HotWord", "HotWordService",
                new StringBuilder("addPersonalHotWord success, requestId=").append(this.requestId).append(", resultCode=")
                .append(data != null ? data.code : null).toString());
        // The result model is only logged. Success is reported whatever code it carries, and even
        // when it is null.
        this.callback.onSuccess(UnitValue.INSTANCE);
    }
}
